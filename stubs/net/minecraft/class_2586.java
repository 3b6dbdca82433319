/* Stand-in for Minecraft's BlockEntity (intermediary class_2586): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public abstract class class_2586 {
}
