/*
 * Supplies woodcutting settings: built-in XP per block, the unlock and double-drop levels, and a
 * cap for the Tree Feller scan. getXp resolves a per-block key in the woodcutting section and
 * falls back to DEFAULT_XP, then to 0.0. Every getter re-reads ConfigManager on each call, so
 * config changes are picked up without reloading the class.
 */
package me.andy.mcgather.config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class WoodcuttingConfig {

    private static final Map<class_2248, Double> DEFAULT_XP = new HashMap<>();

    private static void register(class_2248 block, double xp) {
        DEFAULT_XP.put(block, xp);
    }

    static {
        register(class_2246.field_10431, 50.0); register(class_2246.field_10037, 50.0); register(class_2246.field_10511, 50.0);
        register(class_2246.field_10306, 50.0); register(class_2246.field_10533, 50.0); register(class_2246.field_10010, 50.0);
        register(class_2246.field_37545, 50.0); register(class_2246.field_42729, 50.0); register(class_2246.field_54715, 50.0);
        register(class_2246.field_22118, 50.0); register(class_2246.field_22111, 50.0);
        // A lower tier of 2.5 XP per block, a twentieth of the 50.0 given to the first eleven
        // entries.
        register(class_2246.field_10503, 2.5); register(class_2246.field_9988, 2.5); register(class_2246.field_10539, 2.5);
        register(class_2246.field_10335, 2.5); register(class_2246.field_10098, 2.5); register(class_2246.field_10035, 2.5);
        register(class_2246.field_37551, 2.5); register(class_2246.field_42731, 2.5); register(class_2246.field_28673, 2.5);
        register(class_2246.field_28674, 2.5); register(class_2246.field_54714, 2.5);
        register(class_2246.field_10240, 35.0); register(class_2246.field_10580, 35.0); register(class_2246.field_10556, 35.0);
        // These three blocks are also registered in HerbalismConfig at 42.0, so each skill rewards
        // them from its own table.
        register(class_2246.field_10541, 50.0);
        register(class_2246.field_22115, 50.0);
        register(class_2246.field_22122, 50.0);
    }

    public static double getXp(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        // An id minecraft:x gives the key xp_values.minecraft.x under the woodcutting section.
        String key = "xp_values." + id.method_12836() + "." + id.method_12832();
        return ConfigManager.getSkillSetting("woodcutting", key, DEFAULT_XP.getOrDefault(block, 0.0));
    }


    public static int getTreeFellerUnlock() {
        return ConfigManager.getSkillSetting("woodcutting", "abilities.tree_feller_unlock", 50);
    }

    public static int getDoubleDropLevel() {
        return ConfigManager.getSkillSetting("woodcutting", "abilities.double_drop_level", 25);
    }

    // Cap on how many blocks the Tree Feller scan may cover
    public static int getScanBudget() {
        // Falls back to 200 blocks when no budget is configured.
        return ConfigManager.getSkillSetting("woodcutting", "abilities.feller_scan_budget", 200);
    }
}
