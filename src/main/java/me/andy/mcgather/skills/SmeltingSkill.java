/*
 * Runs the smelting skill through static methods called for each finished smelt and each fuel
 * item, reading the player's level from their skill instance. A finished smelt grants configured
 * XP and may return a multiplier of 2 for double output. A fuel query tries the field_8600 rule,
 * then wood doubling, then Eternal Flame, and returns the first result that applies; otherwise it
 * keeps the base time. Chances and item groups come from SmeltingConfig, and the class keeps no
 * state of its own.
 */
package me.andy.mcgather.skills;

import java.util.List;
import java.util.Map;

import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillAPI;
import me.andy.mccore.api.SkillInstance;
import me.andy.mcgather.Mcgather;
import me.andy.mcgather.config.ConfigManager;
import me.andy.mcgather.config.SmeltingConfig;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class SmeltingSkill implements ISkill {
    public class_2960 getID() { return Mcgather.SMELTING_ID; }
    public String getDisplayName() { return "Smelting"; }

    @Override
    public double getBaseXpRequirement() {
        return ConfigManager.getSkillSetting("smelting", "leveling.base_xp", 1020.0).doubleValue();
    }
    @Override
    public double getXpScalingMultiplier() {
        return ConfigManager.getSkillSetting("smelting", "leveling.xp_per_level", 42.0).doubleValue();
    }

    public List<AbilityInfo> getAbilities() {
        return List.of(
            new AbilityInfo("Prospector's Luck", SmeltingConfig.PROSPECT_MIN, "Chance for double output. (1% at 50, 100% at 500)"),
            new AbilityInfo("Kindle Spirit", 0, "Chance for sticks to provide full fuel value."),
            new AbilityInfo("Forest Fire", SmeltingConfig.FOREST_MIN, "Chance to double wood fuel efficiency."),
            new AbilityInfo("Eternal Flame", SmeltingConfig.ETERNAL_MIN, "Stacking fuel bonuses for advanced fuels.")
        );
    }

    /**
     * Returns the output multiplier, 1 or 2.
     */
    public static int handleSmeltComplete(class_3222 player, class_1799 outputStack) {
        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(Mcgather.SMELTING_ID);
        // The level is read before grantXP, so a level-up from this smelt only affects the next
        // one.
        int level = instance.getLevel();

        double xp = SmeltingConfig.getXp(outputStack.method_7909());
        // The static context has no this, so the skill object is looked up by ID for grantXP.
        if (xp > 0) instance.grantXP(player, SkillAPI.getSkill(Mcgather.SMELTING_ID), xp);

        double doubleChance = SmeltingConfig.getDoubleDropChance(level);
        if (player.method_59922().method_43058() < doubleChance) {
            ConfigManager.sendMessage(player, "smelting.prospector_luck", Map.of());
            return 2;
        }

        return 1;
    }

    public static int calculateFuel(class_3222 player, class_1799 fuelStack, int baseTime) {
        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(Mcgather.SMELTING_ID);
        int level = instance.getLevel();
        class_1792 item = fuelStack.method_7909();

        // A successful roll for field_8600 returns 200 whatever baseTime was, and a failed roll
        // falls through to the wood and Eternal Flame checks.
        if (item == class_1802.field_8600 && player.method_59922().method_43058() < SmeltingConfig.getKindleSpiritChance(level)) {
            return 200;
        }

        // Wood doubling replaces the whole time: a base of 300 becomes 600.
        if (SmeltingConfig.isWoodFuel(item) && player.method_59922().method_43058() < SmeltingConfig.getForestFireChance(level)) {
            ConfigManager.sendMessage(player, "smelting.forest_fire", Map.of());
            return baseTime * 2;
        }

        // A positive base smelt count marks a fuel for Eternal Flame.
        int baseSmelts = SmeltingConfig.getEternalFlameBase(item);
        if (baseSmelts > 0) return processEternalFlame(player, item, baseTime, level, baseSmelts);

        return baseTime;
    }

    private static int processEternalFlame(class_3222 player, class_1792 item, int baseTime, int level, int baseSmelts) {
        int minLevel = ConfigManager.getSkillSetting("smelting", "abilities.eternal_min", SmeltingConfig.ETERNAL_MIN).intValue();
        if (level < minLevel) return baseTime;

        int cycle = ConfigManager.getSkillSetting("smelting", "abilities.eternal_cycle", SmeltingConfig.ETERNAL_CYCLE).intValue();
        int maxBonus = ConfigManager.getSkillSetting("smelting", "abilities.eternal_max_bonus", SmeltingConfig.ETERNAL_MAX_BONUS).intValue();

        int levelsAbove = level - minLevel;
        // Each full cycle of levels above the minimum adds one guaranteed bonus smelt up to
        // maxBonus, and the remainder gives the chance of one more: with minimum 100, cycle 50,
        // maxBonus 3 and level 175, levelsAbove is 75, guaranteed is 1 and chance is 25 / 50 =
        // 0.5.
        int guaranteed = Math.min(levelsAbove / cycle, maxBonus);
        double chance = (double)(levelsAbove % cycle) / cycle;

        int bonus = guaranteed;
        // Once the guaranteed count reaches maxBonus, no roll is made.
        if (guaranteed < maxBonus && player.method_59922().method_43058() < chance) bonus++;

        if (bonus > 0) {
            ConfigManager.sendMessage(player, "smelting.eternal_flame", Map.of("bonus", String.valueOf(bonus)));
        }

        // Each bonus smelt adds one smelt's share of the base time: a base of 1600 over 8 smelts
        // gives 200, so a bonus of 2 returns 2000, truncated to int.
        double timePerSmelt = (double) baseTime / baseSmelts;
        return (int) (baseTime + (bonus * timePerSmelt));
    }
}
