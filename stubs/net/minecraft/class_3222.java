/* Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(world);
    }

    public class_3218 method_51469() {
        return (class_3218) world;
    }

    @Override
    public boolean method_36971(class_3218 world, class_2338 pos) {
        return super.method_36971(world, pos) && !world.isSpawnProtected(pos);
    }
}
