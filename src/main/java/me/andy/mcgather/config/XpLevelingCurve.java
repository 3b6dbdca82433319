package me.andy.mcgather.config;

import me.andy.mccore.api.ISkill;

public class XpLevelingCurve {

    /**
     * The requirement is linear in the level. With no skill, level 10 needs 1020 + 10 × 102 = 2040
     * XP.
     */
    public static double getXpToNextLevel(ISkill skill, int currentLevel) {
        // Use the skill's own curve, or a default curve if no skill is given
        if (skill == null) return 1020.0 + (currentLevel * 102.0); 
        return skill.getBaseXpRequirement() + (currentLevel * skill.getXpScalingMultiplier()) ;
    }
}
