/* Stand-in for the core skills library's ColorUtils (colour-coded strings to text), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.util;

import net.minecraft.class_2561;

public final class ColorUtils {
    /** "&a" style codes become formatting; the text keeps only what they format. */
    public static class_2561 parse(String text) {
        return class_2561.method_43470(text.replaceAll("&[0-9a-fk-orA-FK-OR]", ""));
    }
}
