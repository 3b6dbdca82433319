/* Stand-in for Minecraft's ItemTags, with the named items of each tag (intermediary class_3489): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_3489 {
    public static final class_6862<class_1792> field_42614 = class_6862.of("pickaxes", class_1802.field_8647, class_1802.field_8387,
            class_1802.field_61340, class_1802.field_8403, class_1802.field_8335, class_1802.field_8377, class_1802.field_22024);
}
