/* Stand-in for Minecraft's PlayerManager (intermediary class_3324): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }
}
