/* Stand-in for the core skills library's SkillAPI (skill registry, colour provider, summary), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1259;
import net.minecraft.class_2960;

public final class SkillAPI {
    private static final Map<class_2960, ISkill> SKILLS = new LinkedHashMap<>();
    private static Function<class_2960, class_1259.class_1260> colorProvider = id -> null;

    public static void registerSkill(ISkill skill) {
        SKILLS.put(skill.getID(), skill);
    }

    public static ISkill getSkill(class_2960 id) {
        return SKILLS.get(id);
    }

    public static Collection<ISkill> getSkills() {
        return SKILLS.values();
    }

    public static void registerColorProvider(Function<class_2960, class_1259.class_1260> provider) {
        colorProvider = provider;
    }

    public static class_1259.class_1260 getColor(class_2960 id) {
        return colorProvider.apply(id);
    }

    public static void printSummary() {
        System.out.println("[McCore] " + SKILLS.size() + " skills registered:");
        for (ISkill skill : SKILLS.values()) {
            class_1259.class_1260 color = getColor(skill.getID());
            System.out.printf("  %s (%s): %.1f XP + %.1f per level, colour %s%n", skill.getDisplayName(), skill.getID(),
                    skill.getBaseXpRequirement(), skill.getXpScalingMultiplier(), color == null ? "none" : color.method_5421());
            for (ISkill.AbilityInfo ability : skill.getAbilities()) {
                System.out.printf("    - %s (level %d): %s%n", ability.name(), ability.unlockLevel(), ability.description());
            }
        }
    }
}
