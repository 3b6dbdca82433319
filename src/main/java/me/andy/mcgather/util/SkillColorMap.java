/*
 * Picks the boss bar color for a gathering skill ID. Null or unmapped IDs fall back to one default
 * color.
 */
package me.andy.mcgather.util;

import java.util.Map;

import me.andy.mcgather.Mcgather;

import net.minecraft.class_1259;
import net.minecraft.class_2960;

public final class SkillColorMap {
    private SkillColorMap() {
    }

    /**
     * Map.of gives an unmodifiable map and fails at class load on duplicate or null keys, so these
     * six IDs must be distinct and non-null.
     */
    private static final Map<class_2960, class_1259.class_1260> COLOR_MAP = Map.of(
            Mcgather.MINING_ID, class_1259.class_1260.field_5784,
            Mcgather.WOODCUTTING_ID, class_1259.class_1260.field_5785,
            Mcgather.EXCAVATION_ID, class_1259.class_1260.field_5782,
            Mcgather.HERBALISM_ID, class_1259.class_1260.field_5788,
            Mcgather.SMELTING_ID, class_1259.class_1260.field_5783,
            Mcgather.FISHING_ID, class_1259.class_1260.field_5780
    );

    /**
     * 根据技能 ID 获取对应的 Boss 栏颜色
     * 
     * @param skillId 技能 ID
     * @return 对应的颜色，如果没有找到则返回默认颜色
     */
    public static class_1259.class_1260 getColor(class_2960 skillId) {
        // Null is handled first because a Map.of map throws when queried with a null key, even
        // through getOrDefault.
        if (skillId == null) {
            return class_1259.class_1260.field_5786;
        }
        return COLOR_MAP.getOrDefault(skillId, class_1259.class_1260.field_5786);
    }

}
