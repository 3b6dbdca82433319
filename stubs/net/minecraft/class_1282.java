/* Stand-in for Minecraft's DamageSource (intermediary class_1282): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public record class_1282(class_1297 attacker) {
}
