/* Stand-in for Minecraft's Enchantment (intermediary class_1887): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public final class class_1887 {
}
