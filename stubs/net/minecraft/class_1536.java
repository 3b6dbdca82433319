/* Stand-in for Minecraft's FishingBobberEntity (intermediary class_1536): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1536 extends class_1297 {
    private final class_1297 hooked;

    public class_1536(class_1657 owner, class_1297 hooked) {
        super(class_1299.of("fishing_bobber"), owner.world, owner.method_23317(), owner.method_23318(), owner.method_23321());
        this.hooked = hooked;
    }

    public class_1297 method_26957() { return hooked; }
}
