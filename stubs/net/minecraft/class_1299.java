/* Stand-in for Minecraft's EntityType (intermediary class_1299): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public final class class_1299<T extends class_1297> {
    private final class_2960 id;

    private class_1299(class_2960 id) {
        this.id = id;
    }

    /** The type registered under minecraft:path. */
    public static <T extends class_1297> class_1299<T> of(String path) {
        return new class_1299<>(class_2960.method_60656(path));
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return type.id;
    }
}
