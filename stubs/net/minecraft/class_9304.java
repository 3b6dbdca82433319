/* Stand-in for Minecraft's ItemEnchantmentsComponent, the value of minecraft:enchantments (intermediary class_9304): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) {
        this.levels = Map.copyOf(levels);
    }

    public int method_57536(class_6880<class_1887> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    public static class class_9305 {
        private final Map<class_6880<class_1887>, Integer> levels;

        public class_9305(class_9304 base) {
            this.levels = new LinkedHashMap<>(base.levels);
        }

        public void method_57547(class_6880<class_1887> enchantment, int level) {
            if (level <= 0) levels.remove(enchantment);
            else levels.put(enchantment, Math.min(level, 255));
        }

        public void method_57548(Predicate<class_6880<class_1887>> predicate) {
            levels.keySet().removeIf(predicate);
        }

        public class_9304 method_57549() {
            return new class_9304(levels);
        }
    }
}
