/* Stand-in for Minecraft's ParticleTypes (intermediary class_2398): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11211 = new class_2400(class_2960.method_60656("happy_villager"));
}
