/* Stand-in for Minecraft's CropBlock (intermediary class_2302): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2302 extends class_2248 implements class_2256 {
    private final class_2769<Integer> age;
    private final String seeds;

    public class_2302(int maxAge, String seeds) {
        this(class_2769.ints("age", 0, maxAge), seeds);
    }

    private class_2302(class_2769<Integer> age, String seeds) {
        super(age);
        this.age = age;
        this.seeds = seeds;
    }

    /** Raises the age by 2 to 5, up to the maximum. */
    public void method_9826(class_1937 world, class_2338 pos, class_2680 state) {
        int max = age.method_11898().size() - 1;
        int grown = Math.min(max, state.method_11654(age) + 2 + world.field_9229.method_43048(4));
        world.method_8652(pos, state.method_11657(age, grown), 2);
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        method_9826(world, pos, state);
    }

    /** A ripe crop drops its produce and its seeds; an unripe one only its seeds. */
    @Override
    protected List<class_1799> getDrops(class_2680 state) {
        List<class_1799> drops = new ArrayList<>();
        if (state.method_11654(age) == age.method_11898().size() - 1) drops.add(new class_1799(method_8389()));
        class_1792 seedItem = class_7923.field_41178.method_63535(class_2960.method_60656(seeds));
        if (seedItem != class_1802.field_8162) drops.add(new class_1799(seedItem));
        return drops;
    }
}
