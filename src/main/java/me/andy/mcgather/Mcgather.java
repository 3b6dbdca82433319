/*
 * Mod entry point that hooks the gathering skills into the core mod at startup. onInitialize loads
 * config first, because the skills, the treasure table and message formatting all read from
 * ConfigManager. It then registers the reload hook, smelting hooks, the gathering API, six skills,
 * the connection handlers and the subcommands. The nested InternalGatheringAPIImpl maps a held
 * item to a gathering tier from fixed item lists and is reached through GatheringAPI.getInstance.
 */
package me.andy.mcgather;

import java.util.Optional;

import me.andy.mccore.Mccore;
import me.andy.mccore.api.McCoreSmeltingRegistry;
import me.andy.mccore.api.SkillAPI;
import me.andy.mcgather.api.GatheringAPI;
import me.andy.mcgather.config.ConfigManager;
import me.andy.mcgather.config.ExcavationConfig;
import me.andy.mcgather.skills.ExcavationSkill;
import me.andy.mcgather.skills.FishingSkill;
import me.andy.mcgather.skills.HerbalismSkill;
import me.andy.mcgather.skills.MiningSkill;
import me.andy.mcgather.skills.SmeltingHooksImpl;
import me.andy.mcgather.skills.SmeltingSkill;
import me.andy.mcgather.skills.WoodcuttingSkill;
import me.andy.mcgather.util.ItemSnapshotHelper;
import me.andy.mcgather.util.SkillColorMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

public class Mcgather implements ModInitializer {

    public static final String MOD_ID = "mcgather";

    /**
     * Each id pairs MOD_ID with a skill path; MOB_HOOKING_ID is the only one with no matching
     * registerSkill call or subcommand in onInitialize.
     */
    public static final class_2960 MINING_ID = class_2960.method_60655(MOD_ID, "mining");
    public static final class_2960 WOODCUTTING_ID = class_2960.method_60655(MOD_ID, "woodcutting");
    public static final class_2960 EXCAVATION_ID = class_2960.method_60655(MOD_ID, "excavation");
    public static final class_2960 HERBALISM_ID = class_2960.method_60655(MOD_ID, "herbalism");
    public static final class_2960 SMELTING_ID = class_2960.method_60655(MOD_ID, "smelting");
    public static final class_2960 FISHING_ID = class_2960.method_60655(MOD_ID, "fishing");
    public static final class_2960 MOB_HOOKING_ID = class_2960.method_60655(MOD_ID, "mob_hooking");

    @Override
    public void onInitialize() {
        // Must come before everything below that reads config, since it creates the config folder
        // and loads every file.
        ConfigManager.init();

        // On a core reload, ConfigManager.reload re-reads every file and rebuilds the excavation
        // treasure table.
        Mccore.registerReloadListener(ConfigManager::reload);
        McCoreSmeltingRegistry.register(new SmeltingHooksImpl());
        // GatheringAPI.register keeps only the first instance it is given, so this call has no
        // effect if one was registered earlier.
        GatheringAPI.register(new InternalGatheringAPIImpl());

        SkillAPI.registerSkill(new MiningSkill());
        SkillAPI.registerSkill(new WoodcuttingSkill());
        SkillAPI.registerSkill(new ExcavationSkill());
        SkillAPI.registerSkill(new HerbalismSkill());
        SkillAPI.registerSkill(new SmeltingSkill());
        SkillAPI.registerSkill(new FishingSkill());
        SkillAPI.registerColorProvider(SkillColorMap::getColor);

        // The same inventory cleanup runs on join and on disconnect, and ConfigManager.reload runs
        // it on a reload as well.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ItemSnapshotHelper.cleanupInventory(handler.method_32311());
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            ItemSnapshotHelper.cleanupInventory(handler.method_32311());
        });

        // Each skill name is registered with a builder function that returns its argument
        // unchanged, so no arguments or handlers are attached here.
        Mccore.registerSubCommand("mining", subCommand -> subCommand);
        Mccore.registerSubCommand("woodcutting", subCommand -> subCommand);
        Mccore.registerSubCommand("excavation", subCommand -> subCommand);
        Mccore.registerSubCommand("herbalism", subCommand -> subCommand);
        Mccore.registerSubCommand("smelting", subCommand -> subCommand);
        Mccore.registerSubCommand("fishing", subCommand -> subCommand);

        // Runs after ConfigManager.init so the treasure table is filled from the config just read;
        // ExcavationConfig.getDrops would otherwise load it on first use.
        ExcavationConfig.loadTreasureFromConfig();
        SkillAPI.printSummary();
    }

    private static class InternalGatheringAPIImpl implements GatheringAPI {
        @Override
        public int getToolGatheringTier(class_1799 stack) {
            // Cases are tested in order and the item lists don't overlap, so each listed item gets
            // one tier: five items map to 1, five to 2, ten to 3, ten to 4 and five to 5. Any item
            // in none of the lists falls to 0.
            return switch (stack.method_7909()) {
                case class_1792 i when i == class_1802.field_8647 || i == class_1802.field_8876 || i == class_1802.field_8406 || i == class_1802.field_8167 || i == class_1802.field_8091 -> 1;
                case class_1792 i when i == class_1802.field_8387 || i == class_1802.field_8776 || i == class_1802.field_8062 || i == class_1802.field_8431 || i == class_1802.field_8528 -> 2;
                case class_1792 i when i == class_1802.field_8403 || i == class_1802.field_8699 || i == class_1802.field_8475 || i == class_1802.field_8609 || i == class_1802.field_8371 || i == class_1802.field_61340 || i == class_1802.field_61339 || i == class_1802.field_61341 || i == class_1802.field_61342 || i == class_1802.field_61338 -> 3;
                case class_1792 i when i == class_1802.field_8377 || i == class_1802.field_8250 || i == class_1802.field_8556 || i == class_1802.field_8527 || i == class_1802.field_8802 || i == class_1802.field_8335 || i == class_1802.field_8322 || i == class_1802.field_8825 || i == class_1802.field_8303 || i == class_1802.field_8845 -> 4;
                case class_1792 i when i == class_1802.field_22024 || i == class_1802.field_22023 || i == class_1802.field_22025 || i == class_1802.field_22026 || i == class_1802.field_22022 -> 5;
                default -> 0;
            };
        }

        @Override
        public Optional<Double> getSalvageValue(class_1799 stack) {
            // Always empty, the same as the interface default.
            return Optional.empty();
        }
    }
}
