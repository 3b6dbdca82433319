/* Stand-in for Minecraft's BeehiveBlock (intermediary class_4481): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_4481 extends class_2248 {
    public static final class_2769<Integer> field_20420 = class_2769.ints("honey_level", 0, 5);

    public class_4481() {
        super(class_2383.field_11177, field_20420);
    }
}
