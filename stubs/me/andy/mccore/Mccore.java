/* Stand-in for the core skills library's entry class (reload listeners, sub-commands), written from the mod's calls: only what the mod and the host use. */
package me.andy.mccore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.server.MinecraftServer;

public final class Mccore {
    private static final List<Consumer<MinecraftServer>> RELOAD_LISTENERS = new ArrayList<>();
    private static final Map<String, UnaryOperator<?>> SUB_COMMANDS = new LinkedHashMap<>();

    public static void registerReloadListener(Consumer<MinecraftServer> listener) {
        RELOAD_LISTENERS.add(listener);
    }

    /** What the library's reload command does: every listener runs with the server. */
    public static void reload(MinecraftServer server) {
        RELOAD_LISTENERS.forEach(listener -> listener.accept(server));
    }

    /** The builder adds the sub-command's nodes under its literal. */
    public static <B> void registerSubCommand(String name, UnaryOperator<B> builder) {
        SUB_COMMANDS.put(name, builder);
    }

    public static Map<String, UnaryOperator<?>> getSubCommands() {
        return SUB_COMMANDS;
    }
}
