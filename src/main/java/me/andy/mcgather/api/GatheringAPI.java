/*
 * Holds one process-wide GatheringAPI implementation: the first register call wins, later ones are
 * ignored, and getInstance stays empty until then. Salvage value defaults to empty.
 */
package me.andy.mcgather.api;

import java.util.Optional;

import net.minecraft.class_1799;

public interface GatheringAPI {
    class InstanceHolder {
        private static GatheringAPI INSTANCE = null;
    }

    static void register(GatheringAPI api) {
        if (InstanceHolder.INSTANCE != null) {
            return;
        }
        InstanceHolder.INSTANCE = api;
    }

    static Optional<GatheringAPI> getInstance() {
        return Optional.ofNullable(InstanceHolder.INSTANCE);
    }

    int getToolGatheringTier(class_1799 stack);

    default Optional<Double> getSalvageValue(class_1799 stack) {
        return Optional.empty();
    }
}
