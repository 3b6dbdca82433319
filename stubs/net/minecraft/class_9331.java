/* Stand-in for Minecraft's ComponentType (intermediary class_9331): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public record class_9331<T>(class_2960 id) {
}
