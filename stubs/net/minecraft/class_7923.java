/* Stand-in for Minecraft's Registries (intermediary class_7923): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60656("air"));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_2960.method_60656("air"));

    static {
        // Fills both registries before anyone looks an id up.
        try {
            Class.forName("net.minecraft.class_2246");
            Class.forName("net.minecraft.class_1802");
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
