/* Stand-in for Minecraft's Registry (a DefaultedRegistry where a default id is given) (intermediary class_2378): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final class_2960 defaultId;

    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public <V extends T> V register(class_2960 id, V value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.getOrDefault(value, defaultId);
    }

    public T method_63535(class_2960 id) {
        T value = id == null ? null : byId.get(id);
        return value != null || defaultId == null ? value : byId.get(defaultId);
    }

    public class_6880<T> method_46747(class_5321<T> key) {
        T value = byId.get(key.value());
        if (value == null) throw new IllegalStateException("Missing key in registry: " + key);
        return new class_6880.class_6883<>(key, value);
    }
}
