/* Stand-in for the core skills library's SkillInstance (one player's XP, level and ability cooldown in one skill), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import net.minecraft.class_3222;

public class SkillInstance {
    private int level;
    private double xp;
    private long abilityCooldownEnd;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        this.xp = 0;
    }

    public double getXp() {
        return xp;
    }

    /** Adds XP and raises the level for as long as the XP reaches the skill's next requirement. */
    public void grantXP(class_3222 player, ISkill skill, double amount) {
        xp += amount;
        double needed;
        while (xp >= (needed = skill.getBaseXpRequirement() + level * skill.getXpScalingMultiplier())) {
            xp -= needed;
            level++;
        }
    }

    public long getAbilityCooldownEnd() {
        return abilityCooldownEnd;
    }

    public void setAbilityCooldownEnd(long tick) {
        this.abilityCooldownEnd = tick;
    }

    public boolean isAbilityReady(long time) {
        return time >= abilityCooldownEnd;
    }
}
