/* Stand-in for Minecraft's SoundEvent (intermediary class_3414): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public record class_3414(class_2960 id) {
}
