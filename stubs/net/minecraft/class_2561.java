/* Stand-in for Minecraft's Text (intermediary class_2561): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String text) {
        return () -> text;
    }
}
