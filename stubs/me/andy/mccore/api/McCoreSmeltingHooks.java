/* Stand-in for the core skills library's McCoreSmeltingHooks (what a furnace asks when it finishes a smelt or burns a fuel), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public interface McCoreSmeltingHooks {
    /** Returns the output multiplier. */
    int onSingleSmeltComplete(class_3222 player, class_1799 outputStack);

    /** Returns the fuel's burn time in ticks. */
    int getEnhancedFuelTime(class_3222 player, class_1799 fuelStack, int baseFuelTime);
}
