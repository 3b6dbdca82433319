/* Stand-in for the core skills library's PlayerTickEvent, written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.event;

import net.minecraft.class_3222;

public class PlayerTickEvent extends SkillEvent {
    public PlayerTickEvent(class_3222 player) {
        super(player);
    }
}
