/* Stand-in for Minecraft's RegistryKey (intermediary class_5321): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
}
