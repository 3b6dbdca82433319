/*
 * Connects McCoreSmeltingHooks to SmeltingSkill: each finished smelt returns the output multiplier
 * from handleSmeltComplete, and each fuel query returns the burn time from calculateFuel.
 */
package me.andy.mcgather.skills;

import me.andy.mccore.api.McCoreSmeltingHooks;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class SmeltingHooksImpl implements McCoreSmeltingHooks {
    public int onSingleSmeltComplete(class_3222 player, class_1799 outputStack) {
        return SmeltingSkill.handleSmeltComplete(player, outputStack);
    }

    public int getEnhancedFuelTime(class_3222 player, class_1799 fuelStack, int baseFuelTime) {
        return SmeltingSkill.calculateFuel(player, fuelStack, baseFuelTime);
    }
}
