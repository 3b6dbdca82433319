/* Stand-in for the core skills library's PlayerUseItemEvent, written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.event;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class PlayerUseItemEvent extends SkillEvent {
    private final class_1799 stack;
    private class_1269 result = class_1269.field_5811;

    public PlayerUseItemEvent(class_3222 player, class_1799 stack) {
        super(player);
        this.stack = stack;
    }

    public class_1799 getStack() {
        return stack;
    }

    public class_1269 getResult() {
        return result;
    }

    public void setResult(class_1269 result) {
        this.result = result;
    }
}
