/* Stand-in for Minecraft's PlayerEntity; the messages it receives are recorded (intermediary class_1657): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
    public final class_1703 field_7498 = new class_1703();
    public class_1703 field_7512 = field_7498;
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private final class_1661 inventory = new class_1661();
    private boolean creative;

    protected class_1657(class_1937 world) {
        super(class_1299.of("player"), world, 0.5, 64, 0.5, 20.0f);
    }

    public class_1661 method_31548() { return inventory; }

    @Override
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.selectedSlot);
    }

    public boolean method_68878() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.getString());
    }
}
