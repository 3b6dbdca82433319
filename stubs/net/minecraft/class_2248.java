/* Stand-in for Minecraft's Block; drops are the block's own item instead of loot tables (intermediary class_2248): only what the mod and the host use. Not the game's code. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 {
    private final class_2680 defaultState;

    public class_2248(class_2769<?>... properties) {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) values.put(property, property.method_11898().get(0));
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** The block's item: the item under the block's id, registered as a block item on first use. */
    public class_1792 method_8389() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        class_1792 item = class_7923.field_41178.method_63535(id);
        if (item == class_1802.field_8162 && this != class_2246.field_10124) item = class_7923.field_41178.register(id, new class_1792());
        return item;
    }

    protected List<class_1799> getDrops(class_2680 state) {
        return this == class_2246.field_10124 ? List.of() : List.of(new class_1799(method_8389()));
    }

    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        return state.method_26204().getDrops(state);
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (stack.method_7960()) return;
        class_1542 entity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        entity.method_6988();
        world.method_8649(entity);
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
