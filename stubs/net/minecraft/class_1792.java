/* Stand-in for Minecraft's Item (intermediary class_1792): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public class class_1792 {
    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(this).toString();
    }
}
