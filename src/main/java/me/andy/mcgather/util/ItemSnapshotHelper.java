/*
 * Temporarily raises a tool's efficiency enchantment level and later undoes it. The previous level
 * and a marker flag are kept in the item's custom data so the change can be reversed.
 * applySuperAbility records the old level and the marker, then rewrites the enchantment component.
 * restoreItem reads the snapshot back, restores or removes the enchantment, and deletes both keys.
 * The marker gates both directions, so a second apply and a restore of an unmarked item each do
 * nothing. Every change ends with a resync of the player's menus.
 */
package me.andy.mcgather.util;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class ItemSnapshotHelper {
    // 核心键名
    private static final String SNAPSHOT_KEY = "McG_OriginalSnapshot";
    /**
     * Presence of this key, not its value, is what isBuffed and both guards test.
     */
    private static final String MARKER_KEY = "McG_IsBuffedTool";

    /**
     * 超能模式应用：修改 NBT 并同步附魔组件
     */
    public static void applySuperAbility(class_3222 player, class_1799 stack, int targetEfficiency) {
        if (stack.method_7960()) return;

        // 1. 标准化读取 NBT (CustomData 组件)
        class_9279 customData =
                stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 rootTag = customData.method_57461();

        // 如果已经增强过，防止重复应用
        if (rootTag.method_10545(MARKER_KEY)) return;

        // 2. 处理效率魔咒数据 (Enchantments 组件)
        class_6880<class_1887> effEntry = getEfficiencyEntry(player);
        class_9304 oldEnchants =
                stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        int oldEffLevel = oldEnchants.method_57536(effEntry);

        // 3. 将旧数据存入 NBT 快照
        rootTag.method_10569(SNAPSHOT_KEY, oldEffLevel);
        rootTag.method_10556(MARKER_KEY, true);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(rootTag));

        // 4. 同步修改真实的魔咒组件
        class_9304 currentEnchants =
                stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(currentEnchants);
        // This overwrites whatever level was there. For example, an old level of 3 with a target
        // of 10 becomes 10, while 3 stays in the snapshot.
        builder.method_57547(effEntry, targetEfficiency);
        stack.method_57379(class_9334.field_49633, builder.method_57549());

        syncInventory(player);
    }

    /**
     * 技能解除并恢复工具原始状态
     */
    public static void restoreItem(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) return;

        class_9279 customData =
                stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        class_2487 rootTag = customData.method_57461();

        if (!rootTag.method_10545(MARKER_KEY)) return;

        // 1. 获取原始等级
        int originalLevel = rootTag.method_68083(SNAPSHOT_KEY, 0);
        class_6880<class_1887> effEntry = getEfficiencyEntry(player);

        // 2. 恢复或清空魔咒
        class_9304 currentEnchants =
                stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(currentEnchants);

        // A snapshot of 3 puts the level back to 3. A snapshot of 0 filters the efficiency entry
        // out entirely.
        if (originalLevel > 0) {
            builder.method_57547(effEntry, originalLevel);
        } else {
            // 原本没有效率魔咒，则将其移除
            builder.method_57548(entry -> entry.equals(effEntry));
        }
        stack.method_57379(class_9334.field_49633, builder.method_57549());

        // 3. 清理标记位
        rootTag.method_10551(MARKER_KEY);
        rootTag.method_10551(SNAPSHOT_KEY);

        // 写回清理后的 CustomData
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(rootTag));

        syncInventory(player);
    }

    /**
     * 强制同步所有状态：包括开启菜单与主物品栏
     */
    private static void syncInventory(class_3222 player) {
        player.method_31548().method_5431();
        player.field_7498.method_7623();
        // The open menu is refreshed separately only when it is not the base player menu, so the
        // same menu is not refreshed twice.
        if (player.field_7512 != player.field_7498) {
            player.field_7512.method_7623();
        }
    }

    /**
     * Apply and restore resolve the efficiency entry the same way, so both edit the same key in
     * the enchantment component.
     */
    private static class_6880<class_1887> getEfficiencyEntry(class_3222 player) {
        return player.method_51469().method_30349()
                .method_30530(class_7924.field_41265)
                .method_46747(class_1893.field_9131);
    }

    public static boolean isBuffed(class_1799 stack) {
        if (stack.method_7960()) return false;

        class_9279 customData =
                stack.method_58695(class_9334.field_49628, class_9279.field_49302);

        class_2487 rootTag = customData.method_57461();
        return rootTag.method_10545(MARKER_KEY);
    }

    public static void cleanupInventory(class_3222 player) {
        // Each slot is visited, and restoreItem edits the stack in place, so nothing has to be
        // written back into the slot.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (isBuffed(stack)) {
                restoreItem(player, stack);
            }
        }
    }
}
