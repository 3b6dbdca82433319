/* Stand-in for the core skills library's BlockBreakEvent (the state before the break; placed-by-player from the registry), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.event;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class BlockBreakEvent extends SkillEvent {
    private final class_2338 pos;
    private final class_2680 state;
    private final boolean playerPlaced;

    public BlockBreakEvent(class_3222 player, class_2338 pos, class_2680 state, boolean playerPlaced) {
        super(player);
        this.pos = pos;
        this.state = state;
        this.playerPlaced = playerPlaced;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getState() {
        return state;
    }

    public boolean isPlayerPlaced() {
        return playerPlaced;
    }
}
