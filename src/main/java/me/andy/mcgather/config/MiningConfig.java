/*
 * Supplies mining settings: built-in XP per block, and the level thresholds for the super breaker
 * ability and double drops. The static block fills DEFAULT_XP once. getXp then looks up a
 * per-block config key under the mining section and falls back to that map, then to 0.0. Unlike
 * HerbalismConfig, this class holds no constants read from config, so each of its three public
 * methods reads ConfigManager again on every call.
 */
package me.andy.mcgather.config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class MiningConfig {
    
    /**
     * Filled only by the static block and read by getXp. Blocks not listed fall back to 0.0.
     */
    private static final Map<class_2248, Double> DEFAULT_XP = new HashMap<>();

    /**
     * Registering the same block twice keeps only the later value, because this is a plain
     * Map.put.
     */
    private static void register(class_2248 block, double xp) { DEFAULT_XP.put(block, xp); }

    static {
        // Defaults range from 25.0 to 800.0. The largest are field_22109 at 800.0 and field_10540
        // at 450.0, and a config entry can override any of them per block.
        register(class_2246.field_10340, 50.0); register(class_2246.field_10445, 25.0); register(class_2246.field_23869, 40.0);
        register(class_2246.field_23880, 40.0); register(class_2246.field_23876, 40.0); register(class_2246.field_23874, 40.0);
        register(class_2246.field_23875, 40.0); register(class_2246.field_10092, 50.0);
        register(class_2246.field_28888, 60.0); register(class_2246.field_29031, 30.0);
        register(class_2246.field_10474,50.0); register(class_2246.field_10508,50.0);register(class_2246.field_10115,50.0);
        register(class_2246.field_27165,50.0); register(class_2246.field_9979,25.0);register(class_2246.field_10344,25.0);
        register(class_2246.field_10540,450.0); register(class_2246.field_9989,50.0); register(class_2246.field_10515, 25.0);
        register(class_2246.field_22120,25.0); register(class_2246.field_22113,25.0);
        register(class_2246.field_10266,50.0); register(class_2246.field_22091,40.0);
        register(class_2246.field_29032, 40.0); register(class_2246.field_10471, 60.0); register(class_2246.field_10462, 60.0);
        register(class_2246.field_10286,60.0); register(class_2246.field_10505,60.0); register(class_2246.field_10135,60.0);
        register(class_2246.field_10006,60.0);
        register(class_2246.field_10174,60.0);
        register(class_2246.field_10297,60.0); register(class_2246.field_10295,30.0);
        register(class_2246.field_10384,30.0);
        register(class_2246.field_10225,30.0);register(class_2246.field_28049,50.0);
        register(class_2246.field_27114,50.0); register(class_2246.field_10309,50.0); register(class_2246.field_10629,50.0);
        register(class_2246.field_10000,50.0); register(class_2246.field_10516,50.0); register(class_2246.field_10464,50.0);
        register(class_2246.field_10125,25.0); register(class_2246.field_10339,25.0); register(class_2246.field_10134,25.0);
        register(class_2246.field_10618,25.0); register(class_2246.field_10169,25.0); register(class_2246.field_10053,25.0);
        register(class_2246.field_10079,25.0); register(class_2246.field_10427,25.0); register(class_2246.field_10551,25.0);
        register(class_2246.field_10005,25.0);
        register(class_2246.field_10418, 85.0); register(class_2246.field_29219, 100.0); register(class_2246.field_27120, 110.0);
        register(class_2246.field_29221, 125.0); register(class_2246.field_33509, 100.0); register(class_2246.field_10212, 135.0);
        register(class_2246.field_29027, 150.0); register(class_2246.field_33508, 125.0); register(class_2246.field_10571, 175.0);
        register(class_2246.field_29026, 190.0); register(class_2246.field_33510, 160.0); register(class_2246.field_10090, 160.0);
        register(class_2246.field_29028, 175.0); register(class_2246.field_10080, 110.0); register(class_2246.field_29030, 125.0);
        register(class_2246.field_10442, 335.0); register(class_2246.field_29029, 350.0); register(class_2246.field_10013, 385.0);
        register(class_2246.field_29220, 400.0); register(class_2246.field_10213, 25.0);
        register(class_2246.field_23077, 125.0); register(class_2246.field_22109, 800.0);
    }

    public static double getXp(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        // An id minecraft:x gives the key xp_values.minecraft.x, looked up under the mining
        // section rather than herbalism or woodcutting.
        String key = "xp_values." + id.method_12836() + "." + id.method_12832();
        // The config value wins when present, then the built-in default, then 0.0 for a block
        // listed nowhere.
        return ConfigManager.getSkillSetting("mining", key, DEFAULT_XP.getOrDefault(block, 0.0));
    }

    /**
     * Both thresholds are re-read from the mining section on every call, with fallbacks of 50 and
     * 25.
     */
    public static int getSuperBreakerUnlock() { return ConfigManager.getSkillSetting("mining", "abilities.super_breaker_unlock", 50); }
    public static int getDoubleDropLevel() { return ConfigManager.getSkillSetting("mining", "abilities.double_drop_level", 25); }
}
