/* Stand-in for Minecraft's Fertilizable; by default a block grows one step of its age, if it has one (intermediary class_2256): only what the mod and the host use. Not the game's code. */
package net.minecraft;

public interface class_2256 {
    default boolean method_9651(class_1937 world, class_2338 pos, class_2680 state) {
        class_2769<Integer> age = age(state);
        return age != null && state.method_11654(age) < age.method_11898().get(age.method_11898().size() - 1);
    }

    default void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        class_2769<Integer> age = age(state);
        if (method_9651(world, pos, state)) world.method_8652(pos, state.method_11657(age, state.method_11654(age) + 1), 2);
    }

    @SuppressWarnings("unchecked")
    private static class_2769<Integer> age(class_2680 state) {
        for (class_2769<?> property : state.method_28501()) {
            if (property.method_11899().equals("age")) return (class_2769<Integer>) property;
        }
        return null;
    }
}
