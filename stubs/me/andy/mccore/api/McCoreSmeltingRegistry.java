/* Stand-in for the core skills library's McCoreSmeltingRegistry, written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore.api;

import java.util.ArrayList;
import java.util.List;

public final class McCoreSmeltingRegistry {
    private static final List<McCoreSmeltingHooks> HOOKS = new ArrayList<>();

    public static void register(McCoreSmeltingHooks hooks) {
        HOOKS.add(hooks);
    }

    public static List<McCoreSmeltingHooks> getHooks() {
        return HOOKS;
    }
}
