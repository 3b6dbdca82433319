/* Stand-in for Minecraft's SimpleParticleType (intermediary class_2400): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public record class_2400(class_2960 id) implements class_2394 {
}
