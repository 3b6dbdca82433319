/* Stand-in for Minecraft's MossBlock (intermediary class_10318): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_10318 extends class_2248 implements class_2256 {
}
