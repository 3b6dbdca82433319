/* Stand-in for Minecraft's TagKey; here the key also holds its members (intermediary class_6862): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<T> members) {
    @SafeVarargs
    public static <T> class_6862<T> of(String path, T... members) {
        return new class_6862<>(class_2960.method_60656(path), Set.of(members));
    }
}
