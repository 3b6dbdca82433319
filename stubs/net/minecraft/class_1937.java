/* Stand-in for Minecraft's World: block states by position, entities, time, a seedable random and the sounds played (intermediary class_1937): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    public final class_5819 field_9229;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    /** Positions within this many blocks of x=0, z=0 are spawn-protected; 0 turns protection off. */
    public int spawnProtection;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private long time;

    protected class_1937(long seed) {
        this.field_9229 = class_5819.method_43049(seed);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_8320(pos).equals(state)) return false;
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos.method_10062(), state);
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public long method_8510() {
        return time;
    }

    public void advanceTime() {
        time++;
    }

    public boolean method_8608() {
        return false;
    }

    public boolean isSpawnProtected(class_2338 pos) {
        return spawnProtection > 0 && Math.max(Math.abs(pos.method_10263()), Math.abs(pos.method_10260())) <= spawnProtection;
    }

    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    public class_8109 method_48963() {
        return new class_8109();
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }
}
