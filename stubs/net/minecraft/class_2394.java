/* Stand-in for Minecraft's ParticleEffect (intermediary class_2394): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public interface class_2394 {
}
