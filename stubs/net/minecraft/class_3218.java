/* Stand-in for Minecraft's ServerWorld; particles are recorded (intermediary class_3218): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<class_2394> particles = new ArrayList<>();

    public class_3218(long seed) {
        super(seed);
    }

    public <T extends class_2394> int method_65096(T parameters, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        particles.add(parameters);
        return 0;
    }
}
