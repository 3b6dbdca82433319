/* Stand-in for the core skills library's PlacedBlockRegistry (blocks placed by players, per world), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public final class PlacedBlockRegistry {
    private static final Map<class_1937, Set<class_2338>> PLACED = new IdentityHashMap<>();

    public static boolean isPlayerPlaced(class_1937 world, class_2338 pos) {
        return PLACED.getOrDefault(world, Set.of()).contains(pos);
    }

    public static void markPlaced(class_1937 world, class_2338 pos) {
        PLACED.computeIfAbsent(world, w -> new HashSet<>()).add(pos.method_10062());
    }

    public static void remove(class_1937 world, class_2338 pos) {
        PLACED.getOrDefault(world, new HashSet<>()).remove(pos);
    }
}
