/* Stand-in for the core skills library's event base (cancellable), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.event;

import net.minecraft.class_3222;

public abstract class SkillEvent {
    private final class_3222 player;
    private boolean cancelled;

    protected SkillEvent(class_3222 player) {
        this.player = player;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
