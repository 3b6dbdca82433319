/* Stand-in for Minecraft's HoeItem (intermediary class_1794): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1794 extends class_1792 {
}
