/* Stand-in for Minecraft's ItemEntity (intermediary class_1542): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    public int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.of("item"), world, x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }
    public void method_6988() { pickupDelay = 10; }
}
