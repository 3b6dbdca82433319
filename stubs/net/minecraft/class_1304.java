/* Stand-in for Minecraft's EquipmentSlot (intermediary class_1304): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public enum class_1304 {
    field_6173
}
