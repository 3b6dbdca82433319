/* Stand-in for the core skills library's PlayerSkillHelper, written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class PlayerSkillHelper {
    private static final Map<UUID, PlayerSkillData> DATA = new HashMap<>();

    public static PlayerSkillData getSkillData(class_3222 player) {
        return DATA.computeIfAbsent(player.method_5667(), uuid -> new PlayerSkillData());
    }

    public static int getSkillLevel(class_3222 player, class_2960 skillId) {
        return getSkillData(player).getSkillInstance(skillId).getLevel();
    }
}
