/* Stand-in for Minecraft's ScreenHandler (intermediary class_1703): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1703 {
    public int updates;

    public void method_7623() {
        updates++;
    }
}
