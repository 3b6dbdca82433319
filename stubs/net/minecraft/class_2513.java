/* Stand-in for Minecraft's StemBlock (intermediary class_2513): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_2513 extends class_2248 implements class_2256 {
    public static final class_2769<Integer> field_11584 = class_2769.ints("age", 0, 7);

    public class_2513() {
        super(field_11584);
    }
}
