/* Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>(class_2960.method_60656("custom_data"));
    public static final class_9331<class_9304> field_49633 = new class_9331<>(class_2960.method_60656("enchantments"));
}
