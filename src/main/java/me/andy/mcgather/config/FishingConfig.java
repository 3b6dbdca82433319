/*
 * Supplies fishing numbers: experience per caught item, the treasure pool and its odds, and the
 * rules for hooking mobs and what they drop. Most getters read the fishing config and fall back to
 * built-in values set in the static block. Treasure entries and the regenerating-mob set come only
 * from code, while odds, weights, the premium and unhookable lists and per-mob drops can be
 * overridden in the file. Getters that use config values read them on every call, so a reload
 * applies without rebuilding anything here.
 */
package me.andy.mcgather.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class FishingConfig {
    /**
     * unlockLevel gates getAvailableTreasure and is the starting point for getScaledWeight's level
     * bonus.
     */
    public record TreasureLoot(class_1792 item, int amount, int unlockLevel, int baseWeight, double xpReward) {}
    /**
     * Every built-in entry uses a count range of 1 to 1.
     */
    public record DropConfig(class_1792 item, int minCount, int maxCount) {}

    /**
     * Built-in experience by item; items not listed give 0.0 unless the config sets them.
     */
    private static final Map<class_1792, Double> DEFAULT_XP = new HashMap<>();
    private static final List<TreasureLoot> DEFAULT_TREASURE = new ArrayList<>();
    private static final Map<class_2960, DropConfig> DEFAULT_MOB_DROPS = new HashMap<>();
    /**
     * Fixed in code; isRegenerating reads only this set.
     */
    private static final Set<class_2960> REGENERATING_MOBS = Set.of(class_2960.method_60656("witch"));

    static {
        // --- Fish ---
        registerXp(class_1802.field_8429, 125.0);
        registerXp(class_1802.field_8209, 125.0);
        registerXp(class_1802.field_8846, 450.0);
        registerXp(class_1802.field_8323, 700.0);

        registerXp(class_1802.field_8695, 300.0);
        registerXp(class_1802.field_8759, 250.0);
        registerXp(class_1802.field_8864, 350.0);
        registerXp(class_1802.field_8598, 600.0);
        registerXp(class_1802.field_8448, 600.0);
        registerXp(class_1802.field_8175, 600.0);
        registerXp(class_1802.field_17524, 250.0);
        registerXp(class_1802.field_8378, 350.0);
        registerXp(class_1802.field_8102, 350.0);
        registerXp(class_1802.field_8574, 200.0);
        registerXp(class_1802.field_8161, 150.0);

        // --- Armor ---
        addArmorXp(200.0, 250.0, 225.0, 200.0, class_1802.field_8267, class_1802.field_8577, class_1802.field_8570, class_1802.field_8370);
        // Values map by position to items[0..3], as addArmorXp reads them.
        addArmorXp(400.0, 450.0, 425.0, 400.0, class_1802.field_8743, class_1802.field_8523, class_1802.field_8396, class_1802.field_8660);
        addArmorXp(500.0, 550.0, 525.0, 500.0, class_1802.field_8862, class_1802.field_8678, class_1802.field_8416, class_1802.field_8753);

        // Each of these eight items is worth 25.0 experience.
        List.of(class_1802.field_8428, class_1802.field_8745, class_1802.field_8511, class_1802.field_8600, class_1802.field_8276,
                        class_1802.field_8606, class_1802.field_8794, class_1802.field_8366)
                .forEach(item -> registerXp(item, 25.0));

        // --- Treasure ---
        DEFAULT_TREASURE.add(new TreasureLoot(class_1802.field_8759, 8, 1, 200, 250.0));
        // Fields run item, amount, unlockLevel, baseWeight, xpReward: this entry gives 6 items,
        // unlocks at level 5, weighs 160 and grants 300.0 experience.
        DEFAULT_TREASURE.add(new TreasureLoot(class_1802.field_8695, 6, 5, 160, 300.0));
        DEFAULT_TREASURE.add(new TreasureLoot(class_1802.field_8523, 1, 15, 70, 450.0));
        DEFAULT_TREASURE.add(new TreasureLoot(class_1802.field_8678, 1, 30, 50, 550.0));

        // --- Mobs ---
        registerMob("zombie", class_1802.field_8511, 1, 1);
        registerMob("skeleton", class_1802.field_8606, 1, 1);
        registerMob("creeper", class_1802.field_8054, 1, 1);
        registerMob("spider", class_1802.field_8276, 1, 1);
        registerMob("witch", class_1802.field_8601, 1, 1);
        registerMob("shulker", class_1802.field_8815, 1, 1);
        registerMob("elder_guardian", class_1802.field_8554, 1, 1);
        registerMob("evoker", class_1802.field_8288, 1, 1);
        registerMob("vindicator", class_1802.field_8687, 1, 1);
        registerMob("iron_golem", class_1802.field_8620, 1, 1);
        registerMob("pillager", class_1802.field_8107, 1, 1);
        registerMob("cow", class_1802.field_8745, 1, 1);
        registerMob("squid", class_1802.field_8794, 1, 1);
        registerMob("blaze", class_1802.field_8894, 1, 1);
        registerMob("ghast", class_1802.field_8070, 1, 1);
        registerMob("enderman", class_1802.field_8634, 1, 1);
    }

    private static void registerXp(class_1792 item, double xp) { DEFAULT_XP.put(item, xp); }
    /**
     * Keys use the id built from the path alone, as REGENERATING_MOBS does, so getMobDrop's
     * fallback finds an entry by the type's id.
     */
    private static void registerMob(String path, class_1792 item, int min, int max) {
        DEFAULT_MOB_DROPS.put(class_2960.method_60656(path), new DropConfig(item, min, max));
    }
    /**
     * Needs at least four items, read as helmet, chestplate, leggings, boots; any past the fourth
     * are ignored, and fewer throw ArrayIndexOutOfBoundsException.
     */
    private static void addArmorXp(double helmet, double chestplate, double leggings, double boots, class_1792... items) {
        registerXp(items[0], helmet); registerXp(items[1], chestplate); registerXp(items[2], leggings); registerXp(items[3], boots);
    }

    public static double getXp(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        String key = "xp_values." + id.method_12836() + "." + id.method_12832();
        // A config value under xp_values.<first id part>.<second id part> wins; otherwise the
        // built-in value, or 0.0 for unknown items. A whole number in the file comes back as a
        // Double because the default is one.
        return ConfigManager.getSkillSetting("fishing", key, DEFAULT_XP.getOrDefault(item, 0.0)).doubleValue();
    }

    public static boolean isPremiumMob(class_1299<?> type) {
        // The type's id string must equal an entry exactly, and a list in the file replaces the
        // built-in one rather than adding to it.
        List<String> premiumList = ConfigManager.getSkillSetting("fishing", "mobs.premium.list",
                List.of("minecraft:shulker", "minecraft:elder_guardian", "minecraft:evoker", "minecraft:vindicator", "minecraft:iron_golem"));
        return premiumList.contains(class_1299.method_5890(type).toString());
    }

    public static double getPremiumMultiplier() {
        return ConfigManager.getSkillSetting("fishing", "mobs.premium.drop_chance_multiplier", 0.5).doubleValue();
    }

    public static boolean canBeHooked(class_1299<?> type) {
        // Anything not listed can be hooked; the list is copied into a HashSet for lookup, and a
        // list in the file replaces the three built-in entries.
        Set<String> unhookable = new HashSet<>(ConfigManager.getSkillSetting("fishing", "mobs.unhookable",
                List.of("minecraft:wither", "minecraft:ender_dragon", "minecraft:warden")));
        return !unhookable.contains(class_1299.method_5890(type).toString());
    }

    public static DropConfig getMobDrop(class_1299<?> type) {
        class_2960 id = class_1299.method_5890(type);
        String tomlKey = "mobs_drops." + id.method_12836() + "." + id.method_12832();
        // The empty-string default means no override, so the built-in drop is used.
        String rawValue = ConfigManager.getSkillSetting("fishing", tomlKey, "");

        // Format: "<item> <min> <max>"; falls back to the built-in drop when invalid
        if (!rawValue.isEmpty()) {
            try {
                // Example: "bone 2 4" splits into three parts, the item gets a minecraft: prefix
                // because it has no colon, and the counts become 2 to 4; parts past the third are
                // ignored, and a non-numeric count is caught and falls back.
                String[] parts = rawValue.split("\\s+");
                if (parts.length >= 3) {
                    class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(parts[0].contains(":") ? parts[0] : "minecraft:" + parts[0]));
                    return new DropConfig(item, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                }
            } catch (Exception ignored) {}
        }
        // Null when the type has no built-in drop and no valid override.
        return DEFAULT_MOB_DROPS.get(id);
    }

    public static double getMobDropChance(int level) {
        double base = ConfigManager.getSkillSetting("fishing", "abilities.mob_drop_base_chance", 1.0).doubleValue();
        int levelsPerBonus = ConfigManager.getSkillSetting("fishing", "abilities.mob_drop_levels_per_bonus", 25);
        double maxBonus = ConfigManager.getSkillSetting("fishing", "abilities.mob_drop_max_bonus", 38.0).doubleValue();

        // The bonus counts only levels above 50, fixed in code. Example with defaults: level 100
        // gives 50 / 25 = 2.0, under the 38.0 cap, so 1.0 + 2.0 = 3.0; any level up to 50 gives
        // the base 1.0.
        int levelsAboveUnlock = Math.max(0, level - 50);
        return base + Math.min(maxBonus, (double) levelsAboveUnlock / levelsPerBonus);
    }

    public static boolean isRegenerating(class_1299<?> type) { return REGENERATING_MOBS.contains(class_1299.method_5890(type)); }
    public static List<TreasureLoot> getAvailableTreasure(int fishingLevel) {
        // Treasure comes only from the built-in list; at level 15 the first three entries qualify,
        // and below level 1 the list is empty.
        return DEFAULT_TREASURE.stream().filter(loot -> fishingLevel >= loot.unlockLevel()).toList();
    }

    public static double getTreasureBonus(int level) {
        double base = ConfigManager.getSkillSetting("fishing", "treasure.base_chance", 20.0).doubleValue();
        double growth = ConfigManager.getSkillSetting("fishing", "treasure.chance_per_level", 0.5).doubleValue();
        double cap = ConfigManager.getSkillSetting("fishing", "treasure.max_chance", 70.0).doubleValue();
        // With defaults, level 40 gives 20 + 40 × 0.5 = 40.0, and level 120 would give 80.0 but is
        // capped at 70.0.
        return Math.min(cap, base + (level * growth));
    }

    public static int getScaledWeight(TreasureLoot loot, int fishingLevel) {
        // Weight grows with levels past the entry's unlock, and levels below it keep the base
        // weight. Example: baseWeight 200, unlock 1, level 51 and multiplier 0.2 give 200 × (1 +
        // 50 / 10 × 0.2) = 200 × 2.0 = 400; the int cast drops any fraction.
        int levelBonus = Math.max(0, fishingLevel - loot.unlockLevel());
        double multiplier = ConfigManager.getSkillSetting("fishing", "treasure.weight_multiplier", 0.2).doubleValue();
        return (int) (loot.baseWeight() * (1.0 + (levelBonus / 10.0 * multiplier)));
    }
}
