/*
 * Supplies herbalism settings: built-in XP per block, ability unlock levels and XP amounts, and a
 * membership test for plants treated as vertical. The static block loads the built-in XP values
 * into DEFAULT_XP, and getXp looks up a per-block config key, using that map as its fallback. The
 * three public constants are read from ConfigManager once, when the class initializes. The getter
 * methods query ConfigManager on every call, so only they see values that change later.
 */
package me.andy.mcgather.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class HerbalismConfig {

    /**
     * Read once at class initialization with a fallback of 3. As a static final it keeps whatever
     * the config held at that moment.
     */
    public static final int MAX_SNEAK_HEIGHT = ConfigManager.getSkillSetting("herbalism", "abilities.max_sneaky_growth_height", 3);

    /**
     * Built-in XP per block. It is filled only by the static block below and used as the fallback
     * in getXp, where a block missing from it falls back to 0.0.
     */
    private static final Map<class_2248, Double> DEFAULT_XP = new HashMap<>();

    /**
     * A later call for the same block replaces the earlier value, because this is a plain Map.put.
     */
    private static void register(class_2248 block, double xp) {
        DEFAULT_XP.put(block, xp);
    }

    static {
        register(class_2246.field_10293, 56.0); register(class_2246.field_10247, 56.0); register(class_2246.field_10609, 56.0);
        register(class_2246.field_10341, 56.0); register(class_2246.field_9974, 70.0); register(class_2246.field_10302, 42.0);
        register(class_2246.field_46283, 98.0); register(class_2246.field_46282, 98.0);
        register(class_2246.field_16999, 56.0);
        register(class_2246.field_54731, 28.0); register(class_2246.field_54732, 14.0); register(class_2246.field_54733, 14.0);
        register(class_2246.field_55060, 28.0); register(class_2246.field_55061, 28.0); register(class_2246.field_55742, 14.0); register(class_2246.field_56455, 28.0);
        // field_10541, field_22115 and field_22122 are also registered in WoodcuttingConfig, at
        // 50.0 instead of the 42.0 used here. The XP a block gives therefore depends on which
        // skill's getXp is asked.
        register(class_2246.field_56454, 14.0); register(class_2246.field_10541, 42.0); register(class_2246.field_22115, 42.0);
        register(class_2246.field_22122, 42.0);
        register(class_2246.field_22121, 28.0); register(class_2246.field_22114, 28.0); register(class_2246.field_22125, 14.0);
        register(class_2246.field_22116, 14.0); register(class_2246.field_22117, 14.0); register(class_2246.field_10182, 14.0);
        register(class_2246.field_10449, 14.0); register(class_2246.field_10086, 14.0); register(class_2246.field_10226, 14.0); register(class_2246.field_10573, 14.0);
        register(class_2246.field_10270, 14.0); register(class_2246.field_10048, 14.0);
        register(class_2246.field_10156, 14.0); register(class_2246.field_10315, 14.0); register(class_2246.field_10554, 14.0);
        register(class_2246.field_9995, 14.0); register(class_2246.field_10548, 14.0);
        register(class_2246.field_10606, 70.0); register(class_2246.field_42734, 28.0);
        register(class_2246.field_10583, 28.0); register(class_2246.field_10378, 28.0); register(class_2246.field_10430, 28.0);
        register(class_2246.field_10003, 28.0); register(class_2246.field_28677, 56.0); register(class_2246.field_42750, 14.0);
        register(class_2246.field_10588, 28.0);
        register(class_2246.field_55741, 14.0); register(class_2246.field_10479, 14.0); register(class_2246.field_10214, 14.0); register(class_2246.field_56562, 14.0);
        register(class_2246.field_56563, 14.0); register(class_2246.field_10376, 14.0); register(class_2246.field_10238, 14.0);
        register(class_2246.field_10112, 14.0); register(class_2246.field_10313, 14.0); register(class_2246.field_10428, 14.0);
        register(class_2246.field_28681, 28.0); register(class_2246.field_28680, 14.0); register(class_2246.field_28686, 14.0);
        register(class_2246.field_28682, 42.0); register(class_2246.field_28684, 28.0); register(class_2246.field_28411, 14.0);
        register(class_2246.field_10476, 28.0); register(class_2246.field_10424, 98.0); register(class_2246.field_10029, 140.0);
        register(class_2246.field_10211, 14.0); register(class_2246.field_9993, 14.0); register(class_2246.field_10021, 14.0);
        register(class_2246.field_10528, 140.0);
    }

    public static double getXp(class_2248 block) {
        // Builds the key from the block's registry identifier, joining its two parts with dots. An
        // id minecraft:x gives the key xp_values.minecraft.x under the herbalism section.
        class_2960 id = class_7923.field_41175.method_10221(block);
        String key = "xp_values." + id.method_12836() + "." + id.method_12832();
        // A config entry for that key wins, then the built-in map value, then 0.0 for a block with
        // neither, so callers get zero rather than null.
        return ConfigManager.getSkillSetting("herbalism", key, DEFAULT_XP.getOrDefault(block, 0.0));
    }

    /**
     * Both harvest XP amounts are fixed at class initialization, with fallbacks of 42.0 and 210.0.
     * Unlike the getters below, they ignore later config changes.
     */
    public static final double RIGHT_CLICK_HARVEST_XP = ConfigManager.getSkillSetting("herbalism", "abilities.right_click_harvest_xp", 42.0);
    public static final double HONEY_HARVEST_XP = ConfigManager.getSkillSetting("herbalism", "abilities.honey_harvest_xp", 210.0);

    /**
     * Re-read on every call, with a fallback of level 50.
     */
    public static int getSneakyGrowthUnlock() {
        return ConfigManager.getSkillSetting("herbalism", "abilities.sneaky_growth_unlock", 50);
    }

    /**
     * Re-read on every call, with a fallback of level 25.
     */
    public static int getDoubleDropLevel() {
        return ConfigManager.getSkillSetting("herbalism", "abilities.double_drop_level", 25);
    }

    /**
     * Blocks for which isVerticalPlant answers true. Set.of makes the set immutable and throws
     * during class initialization on a repeated or null entry, so a block added here must not
     * already be listed.
     */
    private static final Set<class_2248> VERTICAL_BLOCKS = Set.of(
            class_2246.field_10424, class_2246.field_10029, class_2246.field_10211, class_2246.field_9993, class_2246.field_10021,
            class_2246.field_10528, class_2246.field_23078, class_2246.field_23079, class_2246.field_22123,
            class_2246.field_22124, class_2246.field_28675, class_2246.field_28676, class_2246.field_10597
    );

    /**
     * Membership does not depend on DEFAULT_XP. Seven of the thirteen listed blocks, from
     * field_23078 onward, have no built-in XP entry, so getXp gives 0.0 for them unless the config
     * sets a value.
     */
    public static boolean isVerticalPlant(class_2248 block) {
        return VERTICAL_BLOCKS.contains(block);
    }
}
