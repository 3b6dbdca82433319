/* Stand-in for Minecraft's DynamicRegistryManager (intermediary class_5455): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.Map;

public class class_5455 {
    static final class_5455 INSTANCE = new class_5455();
    private final Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_41265, enchantments());

    private static class_2378<class_1887> enchantments() {
        class_2378<class_1887> registry = new class_2378<>(null);
        registry.register(class_1893.field_9131.value(), new class_1887());
        return registry;
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<E>) registry;
    }
}
