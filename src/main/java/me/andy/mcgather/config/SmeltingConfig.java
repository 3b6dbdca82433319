package me.andy.mcgather.config;

import com.electronwill.nightconfig.core.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

public class SmeltingConfig {

    private static final Map<class_1792, Double> DEFAULT_XP = new HashMap<>();

    private static void registerXp(class_1792 item, double xp) {
        DEFAULT_XP.put(item, xp);
    }

    /**
     * Items, not blocks, are looked up here, so the id comes from the item registry.
     */
    public static double getXp(class_1792 item) {
        // ID, e.g. "minecraft:iron_ingot"
        class_2960 id = class_7923.field_41178.method_10221(item);
        // Config Key: "xp_values.minecraft.iron_ingot"
        String key = "xp_values." + id.method_12836() + "." + id.method_12832(); 
        return ConfigManager.getSkillSetting("smelting", key, DEFAULT_XP.getOrDefault(item, 0.0));
    }

    // Lookup: Is this item a Wood fuel? Returns True/False
    public static boolean isWoodFuel(class_1792 item) {
        // Entries are compared with the full "namespace:path" id, so a configured list must
        // include the namespace; a bare "oak_log" never matches. A configured list replaces the
        // default list entirely.
        List<String> woodItems = ConfigManager.getSkillSetting(
            "smelting", 
            "fuel_logic.wood_items", 
            DEFAULT_WOOD // Fallback list if config key is missing
        );
        return woodItems.contains(class_7923.field_41178.method_10221(item).toString());
    }

    // Lookup: base Eternal Flame value configured for this fuel
    public static int getEternalFlameBase(class_1792 item) {
        // The table is keyed by full item id. An item missing from it, or a missing or non-table
        // section, gives a base of 0.
        Object obj = ConfigManager.getSkillSetting("smelting", "fuel_logic.eternal_fuels", null);
        // Return 0 if the config section is missing or not a table
        if (!(obj instanceof Config fuels)) return 0;
        return fuels.getOrElse(class_7923.field_41178.method_10221(item).toString(), 0);
    }

    // Default wood list, used as fallback if the config key is missing
    private static final List<String> DEFAULT_WOOD = List.of(
        "minecraft:oak_planks", "minecraft:spruce_planks", "minecraft:birch_planks", 
        "minecraft:jungle_planks", "minecraft:acacia_planks", "minecraft:dark_oak_planks", 
        "minecraft:mangrove_planks", "minecraft:cherry_planks", "minecraft:bamboo_planks", 
        "minecraft:crimson_planks", "minecraft:warped_planks", "minecraft:pale_oak_planks",
        "minecraft:oak_log", "minecraft:spruce_log", "minecraft:birch_log", 
        "minecraft:jungle_log", "minecraft:acacia_log", "minecraft:dark_oak_log", 
        "minecraft:mangrove_log", "minecraft:cherry_log", "minecraft:bamboo_block", 
        "minecraft:crimson_stem", "minecraft:warped_stem"
    );

    // Built in defaults for XP values

    static {
        registerXp(class_1802.field_8665, 30.0);
        registerXp(class_1802.field_27022, 40.0);
        registerXp(class_1802.field_8620, 50.0);
        registerXp(class_1802.field_8695, 100.0);
        registerXp(class_1802.field_8759, 75.0);
        registerXp(class_1802.field_8725, 75.0);
        registerXp(class_1802.field_8155, 50.0);
        registerXp(class_1802.field_8477, 250.0);
        registerXp(class_1802.field_8687, 275.0);
        registerXp(class_1802.field_22021, 450.0);
        registerXp(class_1802.field_8280, 30.0);
        registerXp(class_1802.field_8621, 40.0);
        registerXp(class_1802.field_55044, 40.0);
        registerXp(class_1802.field_8729, 30.0);
        registerXp(class_1802.field_8260, 50.0);
        registerXp(class_1802.field_20391, 25.0);
        registerXp(class_1802.field_20389, 25.0);
        registerXp(class_1802.field_29024, 25.0);
        registerXp(class_1802.field_28866, 25.0);
        registerXp(class_1802.field_8535, 50.0);
        registerXp(class_1802.field_8131, 40.0);
        registerXp(class_1802.field_8408, 40.0);
        registerXp(class_1802.field_8176, 40.0);
        registerXp(class_1802.field_8261, 40.0);
        registerXp(class_1802.field_8544, 40.0);
        registerXp(class_1802.field_8347, 40.0);
        registerXp(class_1802.field_8752, 40.0);
        registerXp(class_1802.field_8373, 40.0);
        registerXp(class_1802.field_8509, 40.0);
        registerXp(class_1802.field_8512, 40.0);
        registerXp(class_1802.field_8551, 20.0);
        registerXp(class_1802.field_8882, 40.0);
    }

    // Constants for calculation
    public static final int PROSPECT_MIN = 50;  // 1% chance
    /**
     * These are the fallback defaults of the settings that the methods below read.
     */
    public static final int PROSPECT_MAX = 500; // 100% chance
    public static final int KINDLE_MAX = 25;
    public static final int FOREST_MIN = 25;    // 0% chance
    public static final int FOREST_MAX = 75;    // 100% chance
    public static final int ETERNAL_MIN = 100;
    public static final int ETERNAL_CYCLE = 50;
    public static final int ETERNAL_MAX_BONUS = 8;

    // 1% to 100% (linear scale from level 50 to 500)
    public static double getDoubleDropChance(int level) {
        // reads the min/max but allows for the replacement if not set in the config
        int min = ConfigManager.getSkillSetting("smelting", "abilities.prospector_min", PROSPECT_MIN);
        // max must be greater than min; equal values divide by zero in the ratio below.
        int max = ConfigManager.getSkillSetting("smelting", "abilities.prospector_max", PROSPECT_MAX);

        // Levels below min give 0, but min itself already gives 1%. With the defaults, level 275
        // gives 225 / 450 = 0.5, and 0.01 + 0.5 * 0.99 = 0.505.
        if (level < min) return 0.0;
        double percent = (double)(level - min) / (double)(max - min);
        return class_3532.method_15350(0.01 + (percent * 0.99), 0.0, 1.0);
    }

    // 0% to 100% (linear scale from level 25 to 75)
    public static double getForestFireChance(int level) {
        int min = ConfigManager.getSkillSetting("smelting", "abilities.forest_fire_min", FOREST_MIN);
        int max = ConfigManager.getSkillSetting("smelting", "abilities.forest_fire_max", FOREST_MAX);

        // With the defaults, level 50 gives 25 / 50 = 0.5. max must be greater than min.
        if (level < min) return 0.0;
        double percent = (double)(level - min) / (double)(max - min);
        return class_3532.method_15350(percent, 0.0, 1.0);
    }

    // 0% to 100% (linear scale from level 0 to 25)
    public static double getKindleSpiritChance(int level) {
        // There is no lower threshold here: level 0 gives 0, and level 10 gives 10 / 25 = 0.4 with
        // the default. A max of 0 would divide by zero.
        int max = ConfigManager.getSkillSetting("smelting", "abilities.kindle_spirit_max", KINDLE_MAX);
        return class_3532.method_15350((double)level / (double)max, 0.0, 1.0);
    }

}
