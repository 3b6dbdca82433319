/* Stand-in for the core skills library's SkillEventBus (delivers each posted event to the listeners of its class), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class SkillEventBus {
    private static final Map<Class<?>, List<Consumer<Object>>> LISTENERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void register(Class<T> type, Consumer<T> listener) {
        LISTENERS.computeIfAbsent(type, t -> new ArrayList<>()).add((Consumer<Object>) listener);
    }

    public static <T> T post(T event) {
        LISTENERS.getOrDefault(event.getClass(), List.of()).forEach(listener -> listener.accept(event));
        return event;
    }
}
