/*
 * Stand-in for the host: what Fabric Loader, Minecraft and the core skills library do around the
 * mod. It loads the entrypoints named in fabric.mod.json, keeps one world and the server, and
 * turns each kind of player action into the calls and events the game would make. Not their code.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import me.andy.mccore.Mccore;
import me.andy.mccore.api.McCoreSmeltingHooks;
import me.andy.mccore.api.McCoreSmeltingRegistry;
import me.andy.mccore.api.PlacedBlockRegistry;
import me.andy.mccore.event.BlockBreakEvent;
import me.andy.mccore.event.PlayerFishEvent;
import me.andy.mccore.event.PlayerTickEvent;
import me.andy.mccore.event.PlayerUseItemEvent;
import me.andy.mccore.event.SkillEventBus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

public final class GameHost {
    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world;
    private final JsonObject entrypoints;

    private GameHost(long seed, JsonObject entrypoints) {
        this.world = new class_3218(seed);
        this.entrypoints = entrypoints;
    }

    /** Starts the game in gameDir: the main entrypoints run, then the client ones. */
    public static GameHost start(Path gameDir, long seed) throws IOException {
        FabricLoader.getInstance().setGameDir(gameDir.toAbsolutePath());
        JsonObject modJson;
        try (Reader reader = new InputStreamReader(GameHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        GameHost host = new GameHost(seed, modJson.getAsJsonObject("entrypoints"));
        host.runEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        host.runEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        return host;
    }

    public <T> void runEntrypoints(String key, Class<T> type, Consumer<T> call) {
        if (!entrypoints.has(key)) return;
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            try {
                call.accept(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
    }

    /** What a data generation run does: each fabric-datagen entrypoint gets the generator. */
    public FabricDataGenerator runDataGeneration() {
        FabricDataGenerator generator = new FabricDataGenerator();
        runEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class, entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        return generator;
    }

    public class_3222 join() {
        return join(new class_3222(world));
    }

    /** The player (new, or one who left with their inventory) joins the server. */
    public class_3222 join(class_3222 player) {
        server.method_3760().players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), new PacketSender() {}, server);
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
        server.method_3760().players.remove(player);
    }

    /** Puts the stack in the player's selected hotbar slot. */
    public void hold(class_3222 player, class_1799 stack) {
        player.method_31548().method_5447(player.method_31548().selectedSlot, stack);
    }

    public void place(class_3222 player, class_2338 pos, class_2680 state) {
        world.method_8501(pos, state);
        PlacedBlockRegistry.markPlaced(world, pos);
    }

    /** The player breaks the block: the event sees the state before the break, then the game drops its items. */
    public void breakBlock(class_3222 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        BlockBreakEvent event = SkillEventBus.post(new BlockBreakEvent(player, pos, state, PlacedBlockRegistry.isPlayerPlaced(world, pos)));
        if (event.isCancelled()) return;
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlacedBlockRegistry.remove(world, pos);
        if (!player.method_68878()) {
            class_2248.method_9609(state, world, pos, null, player, player.method_6047()).forEach(stack -> class_2248.method_9577(world, pos, stack));
        }
    }

    /** A right-click with the held item: Fabric's callback first, then the core library's event. */
    public class_1269 useItem(class_3222 player) {
        class_1269 result = UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808);
        PlayerUseItemEvent event = SkillEventBus.post(new PlayerUseItemEvent(player, player.method_6047()));
        return result != class_1269.field_5811 ? result : event.getResult();
    }

    public class_1269 useBlock(class_3222 player, class_2338 pos) {
        return UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(pos));
    }

    /** One server tick: the world's time advances and each online player ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.advanceTime();
            List.copyOf(server.method_3760().method_14571()).forEach(player -> SkillEventBus.post(new PlayerTickEvent(player)));
        }
    }

    /** A fishing rod reeled in: a caught item, a hooked entity, or both (either may be null). */
    public PlayerFishEvent fish(class_3222 player, class_1799 caught, class_1297 hooked) {
        return SkillEventBus.post(new PlayerFishEvent(player, caught, hooked == null ? null : new class_1536(player, hooked)));
    }

    /** A furnace owned by the player finishes one smelt; returns how many outputs it makes. */
    public int smelt(class_3222 player, class_1799 output) {
        int multiplier = 1;
        for (McCoreSmeltingHooks hooks : McCoreSmeltingRegistry.getHooks()) multiplier *= hooks.onSingleSmeltComplete(player, output);
        return multiplier;
    }

    /** A furnace owned by the player lights a fuel; returns its burn time. */
    public int burnFuel(class_3222 player, class_1799 fuel, int baseFuelTime) {
        int time = baseFuelTime;
        for (McCoreSmeltingHooks hooks : McCoreSmeltingRegistry.getHooks()) time = hooks.getEnhancedFuelTime(player, fuel, time);
        return time;
    }

    /** The core library's reload command. */
    public void reload() {
        Mccore.reload(server);
    }

    public List<class_1799> droppedItems() {
        return world.entities.stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).method_6983()).toList();
    }
}
