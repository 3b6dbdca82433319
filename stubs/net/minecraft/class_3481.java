/* Stand-in for Minecraft's BlockTags, with the named blocks of each tag (intermediary class_3481): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_3481 {
    public static final class_6862<class_2248> field_15475 = class_6862.of("logs", class_2246.field_10431, class_2246.field_10037,
            class_2246.field_10511, class_2246.field_10306, class_2246.field_10533, class_2246.field_10010, class_2246.field_37545,
            class_2246.field_42729, class_2246.field_54715, class_2246.field_22118, class_2246.field_22111);
    public static final class_6862<class_2248> field_15503 = class_6862.of("leaves", class_2246.field_10503, class_2246.field_9988,
            class_2246.field_10539, class_2246.field_10335, class_2246.field_10098, class_2246.field_10035, class_2246.field_37551,
            class_2246.field_42731, class_2246.field_28673, class_2246.field_28674, class_2246.field_54714);
}
