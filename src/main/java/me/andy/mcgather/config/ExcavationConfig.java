/*
 * Supplies excavation numbers: experience per block, treasure drops per block and two ability
 * levels. Experience comes from the excavation config when it has a value for the block, and
 * otherwise from the built-in DEFAULT_XP map. Treasure lives only in the config file and is parsed
 * into TREASURE_TABLE by loadTreasureFromConfig, which startup and ConfigManager.reload call after
 * the files are loaded; getDrops reads that table.
 */
package me.andy.mcgather.config;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ExcavationConfig {

    /**
     * Built-in experience by block, filled once in the static block; blocks not listed here fall
     * back to 0.0 in getXp.
     */
    private static final Map<class_2248, Double> DEFAULT_XP = new HashMap<>();
    /**
     * Rebuilt as a whole on each load; blocks absent from the config have no entry.
     */
    private static final Map<class_2248, List<TreasureDrop>> TREASURE_TABLE = new HashMap<>();

    static {
        registerXp(35.0, class_2246.field_10566, class_2246.field_10102, class_2246.field_10534);
        registerXp(50.0, class_2246.field_10219, class_2246.field_10253, class_2246.field_28685, class_2246.field_10255,
                class_2246.field_10477, class_2246.field_10491, class_2246.field_37576);
        registerXp(60.0, class_2246.field_10114, class_2246.field_22090, class_2246.field_37547);
        registerXp(70.0, class_2246.field_10520, class_2246.field_10460, class_2246.field_10402);
    }

    private static void registerXp(double xp, class_2248... blocks) {
        for (class_2248 b : blocks) {
            DEFAULT_XP.put(b, xp);
        }
    }

    public static void loadTreasureFromConfig() {
        // Cleared first so treasure removed from the file is gone after a reload; a missing or
        // non-table treasure section leaves the table empty.
        TREASURE_TABLE.clear();
        Object treasureObj = ConfigManager.getSkillSetting("excavation", "treasure", null);
        if (!(treasureObj instanceof Config treasureConfig)) return;

        for (Object blockEntryObj : treasureConfig.entrySet()) {
            Config.Entry blockEntry = (Config.Entry) blockEntryObj;
            // Keys are written as "namespace_path"; only the first underscore separates them
            String rawKey = blockEntry.getKey();
            int firstUnderscore = rawKey.indexOf('_');
            if (firstUnderscore == -1) continue;
            // For example "minecraft_coarse_dirt" splits into "minecraft" and "coarse_dirt"; a key
            // with no underscore was skipped above.
            String namespace = rawKey.substring(0, firstUnderscore);
            String path = rawKey.substring(firstUnderscore + 1);
            class_2960 blockId = class_2960.method_60655(namespace, path);
            class_2248 block = class_7923.field_41175.method_63535(blockId);
            // A block lookup that yields class_2246.field_10124 is skipped, as is a block whose
            // value isn't a table of drops.
            if (block == class_2246.field_10124) continue;
            if (!(blockEntry.getValue() instanceof Config itemsForBlock)) continue;

            List<TreasureDrop> drops = new ArrayList<>();
            for (Object lootEntryObj : itemsForBlock.entrySet()) {
                Config.Entry lootEntry = (Config.Entry) lootEntryObj;
                if (lootEntry.getValue() instanceof Config data) {
                    // An entry whose "item" is missing or not a valid id string is skipped. Other
                    // fields fall back to zero when absent.
                    class_2960 itemId = data.get("item") instanceof String id ? class_2960.method_12829(id) : null;
                    if (itemId == null) continue;
                    class_1792 item = class_7923.field_41178.method_63535(itemId);
                    int minLvl = data.getOrElse("min_level", 0);
                    double chance = data.<Number>getOrElse("chance", 0.0).doubleValue();
                    double scaling = data.<Number>getOrElse("scaling", 0.0).doubleValue();
                    drops.add(new TreasureDrop(item, minLvl, chance, scaling));
                }
            }
            // A block whose table holds no valid entries still gets an empty list.
            TREASURE_TABLE.put(block, drops);
        }
    }

    public static double getXp(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        // The key nests under xp_values by the two parts of the block's id, and the built-in value
        // is the default, so the file overrides it block by block.
        String key = "xp_values." + id.method_12836() + "." + id.method_12832();
        return ConfigManager.getSkillSetting("excavation", key, DEFAULT_XP.getOrDefault(block, 0.0)).doubleValue();
    }

    public static List<TreasureDrop> getDrops(class_2248 block) {
        // Loads lazily when the table is empty, so a lookup before any load still sees configured
        // treasure; a block with no treasure gets an immutable empty list.
        if (TREASURE_TABLE.isEmpty()) loadTreasureFromConfig();
        return TREASURE_TABLE.getOrDefault(block, List.of());
    }

    public static int getGigaDrillUnlock() {
        // Used when the file has no value: 50 for this ability and 25 for double drops below.
        return ConfigManager.getSkillSetting("excavation", "abilities.giga_drill_unlock", 50);
    }

    public static int getDoubleDropLevel() {
        return ConfigManager.getSkillSetting("excavation", "abilities.double_drop_level", 25);
    }

    /**
     * baseChance and increasePerLevel are percentages, and nothing drops below minLevel.
     */
    public record TreasureDrop(class_1792 item, int minLevel, double baseChance, double increasePerLevel) {
        public boolean shouldDrop(int level) {
            if (level < minLevel) return false;
            double extraChance = (level - minLevel) * increasePerLevel;
            double totalChancePercent = baseChance + extraChance;

            // Example: minLevel 10, baseChance 2.0 and increasePerLevel 0.1 at level 30 give 2.0 +
            // 20 × 0.1 = 4.0 percent, so the roll succeeds when Math.random() is below 0.04;
            // totals of 100 or more always drop and totals of 0 or less never do.
            double rollThreshold = totalChancePercent / 100.0;
            return Math.random() < rollThreshold;
        }
    }
}
