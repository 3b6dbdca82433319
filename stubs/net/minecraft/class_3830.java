/* Stand-in for Minecraft's SweetBerryBushBlock (intermediary class_3830): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_3830 extends class_2248 implements class_2256 {
    public static final class_2769<Integer> field_17000 = class_2769.ints("age", 0, 3);

    public class_3830() {
        super(field_17000);
    }
}
