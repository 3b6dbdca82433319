/* Stand-in for the core skills library's ISkill, written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import java.util.List;

import net.minecraft.class_2960;

public interface ISkill {
    class_2960 getID();

    String getDisplayName();

    double getBaseXpRequirement();

    double getXpScalingMultiplier();

    List<AbilityInfo> getAbilities();

    record AbilityInfo(String name, int unlockLevel, String description) {
    }
}
