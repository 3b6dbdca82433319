/* Stand-in for Minecraft's Property (here one class for int, boolean and enum properties) (intermediary class_2769): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.List;
import java.util.stream.IntStream;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    public class_2769(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public static class_2769<Integer> ints(String name, int min, int max) {
        return new class_2769<>(name, IntStream.rangeClosed(min, max).boxed().toList());
    }

    public String method_11899() {
        return name;
    }

    public List<T> method_11898() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
