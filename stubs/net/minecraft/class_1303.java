/* Stand-in for Minecraft's ExperienceOrbEntity (intermediary class_1303): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1303 extends class_1297 {
    public final int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(class_1299.of("experience_orb"), world, x, y, z);
        this.amount = amount;
    }
}
