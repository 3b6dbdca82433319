/* Stand-in for Minecraft's CaveVines (intermediary class_5803): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.List;

public interface class_5803 {
    class_2769<Boolean> field_28688 = new class_2769<>("berries", List.of(false, true));
}
