/* Stand-in for Minecraft's Hand (intermediary class_1268): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public enum class_1268 {
    field_5808
}
