/* Stand-in for Minecraft's GrassBlock (intermediary class_2372): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_2372 extends class_2248 implements class_2256 {
}
