/* Stand-in for the core skills library's PlayerFishEvent (a catch and/or the bobber with what it hooked), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.event;

import net.minecraft.class_1536;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class PlayerFishEvent extends SkillEvent {
    private final class_1799 caughtItem;
    private final class_1536 bobber;

    public PlayerFishEvent(class_3222 player, class_1799 caughtItem, class_1536 bobber) {
        super(player);
        this.caughtItem = caughtItem;
        this.bobber = bobber;
    }

    public class_1799 getCaughtItem() {
        return caughtItem;
    }

    public class_1536 getBobber() {
        return bobber;
    }
}
