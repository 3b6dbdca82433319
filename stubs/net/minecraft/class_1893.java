/* Stand-in for Minecraft's Enchantments (intermediary class_1893): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1893 {
    public static final class_5321<class_1887> field_9131 = new class_5321<>(class_2960.method_60656("enchantment"), class_2960.method_60656("efficiency"));
}
