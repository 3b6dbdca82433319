/* Stand-in for Minecraft's ShovelItem (intermediary class_1821): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1821 extends class_1792 {
}
