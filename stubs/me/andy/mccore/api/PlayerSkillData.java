/* Stand-in for the core skills library's per-player skill data, written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class PlayerSkillData {
    private final Map<class_2960, SkillInstance> skills = new HashMap<>();

    public SkillInstance getSkillInstance(class_2960 skillId) {
        return skills.computeIfAbsent(skillId, id -> new SkillInstance());
    }
}
