/* Stand-in for Minecraft's HorizontalFacingBlock (intermediary class_2383): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.List;

public abstract class class_2383 extends class_2248 {
    public static final class_2769<class_2350> field_11177 = new class_2769<>("facing", List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));

    protected class_2383(class_2769<?>... properties) {
        super(append(properties, field_11177));
    }

    static class_2769<?>[] append(class_2769<?>[] properties, class_2769<?> extra) {
        class_2769<?>[] all = java.util.Arrays.copyOf(properties, properties.length + 1);
        all[properties.length] = extra;
        return all;
    }
}
