/* Stand-in for Minecraft's SoundEvents (intermediary class_3417): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14653 = new class_3414(class_2960.method_60656("block.grass.place"));
    public static final class_3414 field_15037 = new class_3414(class_2960.method_60656("block.grass.break"));
    public static final class_3414 field_15215 = new class_3414(class_2960.method_60656("block.wood.break"));
    public static final class_3414 field_33433 = new class_3414(class_2960.method_60656("item.bone_meal.use"));
}
