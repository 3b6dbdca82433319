/* Stand-in for Minecraft's AxeItem (intermediary class_1743): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1743 extends class_1792 {
}
