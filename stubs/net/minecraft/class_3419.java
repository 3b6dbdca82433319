/* Stand-in for Minecraft's SoundCategory (intermediary class_3419): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public enum class_3419 {
    field_15245
}
