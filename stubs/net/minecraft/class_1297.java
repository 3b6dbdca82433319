/* Stand-in for Minecraft's Entity (intermediary class_1297): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_1937 world;
    private final class_1299<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private boolean sneaking;

    protected class_1297(class_1299<?> type, class_1937 world, double x, double y, double z) {
        this.type = type;
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public UUID method_5667() { return uuid; }
    public class_1299<?> method_5864() { return type; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * In this stub every entity draws from its world's shared random, unlike Minecraft, where each
     * entity has a random of its own.
     */
    public class_5819 method_59922() {
        return world.field_9229;
    }

    public boolean method_36971(class_3218 world, class_2338 pos) {
        return true;
    }
}
