/*
 * Runs an excavation skill: each qualifying block break grants the XP configured for that block,
 * then may start the Giga Drill, drop configured treasure, repeat the block's drops and spawn an
 * XP orb. Giga Drill has two stages kept per player UUID in excavationState: using a class_1821
 * item arms a pending window stored as a negated end tick, the next qualifying break while still
 * holding one turns it into a positive end tick, and the per-tick handler expires either stage.
 * Ending an active drill starts the cooldown and undoes ItemSnapshotHelper changes; a lapsed
 * window only undoes them.
 */
package me.andy.mcgather.skills;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.event.BlockBreakEvent;
import me.andy.mccore.event.PlayerTickEvent;
import me.andy.mccore.event.PlayerUseItemEvent;
import me.andy.mccore.event.SkillEventBus;
import me.andy.mcgather.Mcgather;
import me.andy.mcgather.config.ConfigManager;
import me.andy.mcgather.config.ExcavationConfig;
import me.andy.mcgather.util.ItemSnapshotHelper;

import net.minecraft.class_1269;
import net.minecraft.class_1303;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ExcavationSkill implements ISkill {

    // Negative value: negated end tick of the pending activation window; positive value: tick when Giga Drill ends.
    private final Map<UUID, Long> excavationState = new HashMap<>();

    /**
     * Each handler is bound to this instance, so every construction adds another set of listeners
     * to SkillEventBus.
     */
    public ExcavationSkill() {
        SkillEventBus.register(BlockBreakEvent.class, this::onBlockBreak);
        SkillEventBus.register(PlayerUseItemEvent.class, this::onAbilityRequest);
        SkillEventBus.register(PlayerTickEvent.class, this::onPlayerTick);
    }

    @Override
    public class_2960 getID() { return Mcgather.EXCAVATION_ID; }
    @Override
    public String getDisplayName() { return "Excavation"; }
    @Override
    public double getBaseXpRequirement() { return ConfigManager.getSkillSetting("excavation", "leveling.base_xp", 1020.0); }
    @Override
    public double getXpScalingMultiplier() { return ConfigManager.getSkillSetting("excavation", "leveling.xp_per_level", 42.0); }

    @Override
    public List<AbilityInfo> getAbilities() {
        // The XP Orb Drop level uses the same key and default as the gate in onBlockBreak, so the
        // listed unlock matches the check that is applied.
        return List.of(
                new AbilityInfo("Double Drops", ExcavationConfig.getDoubleDropLevel(), "Chance for double resource drops."),
                new AbilityInfo("Treasure Hunter", 25, "Find rare items in dirt and sand."),
                new AbilityInfo("Giga Drill", ExcavationConfig.getGigaDrillUnlock(), "Massive efficiency boost for shovels."),
                new AbilityInfo("XP Orb Drop", ConfigManager.getSkillSetting("excavation", "abilities.xp_orb_drop_level", 75), "Chance to drop XP orbs to repair Mending tools.")
        );
    }

    /**
     * Returns silently unless the item from method_6047 is a class_1821 and the level has reached
     * the unlock. When ready, the window end is stored negated: at tick 1000 with the default
     * window of 80 the entry becomes -1080. On cooldown the remaining ticks are turned into whole
     * seconds by integer division: cooldown end 1250 at tick 1000 gives 250 / 20 = 12.
     */
    private void onAbilityRequest(PlayerUseItemEvent event) {
        class_3222 player = event.getPlayer();
        if (!(player.method_6047().method_7909() instanceof class_1821)) return;

        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        long currentTime = player.method_51469().method_8510();

        if (instance.getLevel() < ExcavationConfig.getGigaDrillUnlock()) return;

        if (instance.isAbilityReady(currentTime)) {
            // A pending window or an active drill already exists; returning here keeps repeated
            // use from pushing the window end later or restarting the drill.
            if (excavationState.containsKey(player.method_5667())) return;

            int window = ConfigManager.getSkillSetting("excavation", "mechanics.activation_window", 80);
            excavationState.put(player.method_5667(), -(currentTime + window));

            ConfigManager.sendMessage(player, "excavation.giga_drill.ready", Map.of());
            event.setResult(class_1269.field_5812);
        } else {
            long remainingSecs = (instance.getAbilityCooldownEnd() - currentTime) / 20L;
            ConfigManager.sendMessage(player, "excavation.giga_drill.cooldown", Map.of("seconds", String.valueOf(remainingSecs)));
            event.setResult(class_1269.field_5814);
        }
    }

    /**
     * The sign of the entry selects the stage. A pending entry of -1080 lapses once the tick
     * reaches 1080 and is removed without any cooldown being set; a positive entry is passed to
     * expireGigaDrill when its end tick arrives.
     */
    private void onPlayerTick(PlayerTickEvent event) {
        UUID uuid = event.getPlayer().method_5667();
        if (!excavationState.containsKey(uuid)) return;

        class_3222 player = event.getPlayer();
        long currentTime = player.method_51469().method_8510();
        long stateTime = excavationState.get(uuid);

        if (stateTime < 0) {
            if (-stateTime <= currentTime) {
                excavationState.remove(uuid);
                ItemSnapshotHelper.cleanupInventory(player);
            }
        } else {
            if (stateTime <= currentTime) {
                expireGigaDrill(player, uuid, currentTime);
            }
        }
    }

    /**
     * The cooldown is counted from expiry, not from activation: a drill ending at tick 2000 with
     * the default 4800 gives a cooldown end of 6800.
     */
    private void expireGigaDrill(class_3222 player, UUID uuid, long currentTime) {
        int cooldown = ConfigManager.getSkillSetting("excavation", "mechanics.global_cooldown", 4800);
        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        instance.setAbilityCooldownEnd(currentTime + cooldown);

        ConfigManager.sendMessage(player, "excavation.giga_drill.end", Map.of());
        ItemSnapshotHelper.cleanupInventory(player);
        excavationState.remove(uuid);
    }

    /**
     * Cancelled breaks, creative players when prevent_creative_xp is on, blocks with no positive
     * XP and player-placed blocks all return before anything else, so they cannot start the drill
     * or roll any drop.
     */
    private void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;

        class_3222 player = event.getPlayer();
        if (player.method_68878() && ConfigManager.getSkillSetting("excavation", "mechanics.prevent_creative_xp", true)) return;

        class_2248 block = event.getState().method_26204();
        double xp = ExcavationConfig.getXp(block);
        if (xp <= 0 || event.isPlayerPlaced()) return;

        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        // The level below is read after this grant, so the rolls use whatever level the instance
        // reports once this XP is added.
        instance.grantXP(player, this, xp);

        handleGigaDrillActivation(player);
        handleTreasureDrops(player, block, instance.getLevel(), event);
        handleDoubleDrops(player, event, instance.getLevel());

        if (instance.getLevel() >= ConfigManager.getSkillSetting("excavation", "abilities.xp_orb_drop_level", 75)) {
            tryDropXpOrb(player.method_51469(), event.getPos(), instance.getLevel());
        }
    }

    /**
     * Only a pending (negative) entry acts; an active drill is positive, so further breaks never
     * extend it. The duration is truncated to whole seconds: level 120 gives 2 + 2.4 = 4.4, so 4
     * seconds, stored as now plus 80 ticks. If the held item is not a class_1821, the window stays
     * pending until onPlayerTick lets it lapse.
     */
    private void handleGigaDrillActivation(class_3222 player) {
        long state = excavationState.getOrDefault(player.method_5667(), 0L);
        if (state < 0) {
            class_1799 stack = player.method_6047();
            if (stack.method_7909() instanceof class_1821) {
                int level = PlayerSkillHelper.getSkillLevel(player, this.getID());
                long durationSeconds = (long) (2.0 + (level / 50.0));
                excavationState.put(player.method_5667(), player.method_51469().method_8510() + (durationSeconds * 20L));

                int targetEfficiency = ConfigManager.getSkillSetting("excavation", "abilities.giga_drill_efficiency", 8);
                ItemSnapshotHelper.applySuperAbility(player, stack, targetEfficiency);
                ConfigManager.sendMessage(player, "excavation.giga_drill.start", Map.of("seconds", String.valueOf(durationSeconds)));
            }
        }
    }

    /**
     * The chance grows by 0.1% per level: level 300 gives 30%, and from level 1000 every break
     * qualifies.
     */
    private void handleDoubleDrops(class_3222 player, BlockBreakEvent event, int level) {
        if (level < ExcavationConfig.getDoubleDropLevel()) return;

        if (Math.random() < (level / 1000.0)) {
            class_3218 world = player.method_51469();
            // The block's drops are recomputed from its state, position, the result of method_8321
            // at that position and the held item, and a copy of each stack is dropped.
            class_2248.method_9609(event.getState(), world, event.getPos(),
                            world.method_8321(event.getPos()), player, player.method_6047())
                    .forEach(stack -> class_2248.method_9577(world, event.getPos(), stack.method_7972()));
        }
    }

    private void handleTreasureDrops(class_3222 player, class_2248 block, int level, BlockBreakEvent event) {
        // Each configured drop is rolled on its own, so one break can yield several treasures,
        // each with its own message.
        for (ExcavationConfig.TreasureDrop drop : ExcavationConfig.getDrops(block)) {
            if (drop.shouldDrop(level)) {
                class_1799 treasure = new class_1799(drop.item());
                class_2248.method_9577(player.method_51469(), event.getPos(), treasure);
                ConfigManager.sendMessage(player, "excavation.treasure_found", Map.of("item", treasure.method_7964().getString()));
            }
        }
    }

    private void tryDropXpOrb(class_3218 world, class_2338 pos, int level) {
        // Level 75 gives 1%, level 275 gives 0.01 + 200 * 0.0005 = 11%, and the 20% cap is reached
        // at level 455. If the configured unlock is set below 75, the chance is 0 or negative at
        // level 55 and lower, so no orb appears.
        double chance = Math.min(0.20, 0.01 + (level - 75) * 0.0005);
        if (world.field_9229.method_43058() < chance) {
            int min = ConfigManager.getSkillSetting("excavation", "abilities.xp_orb_min", 2);
            int max = ConfigManager.getSkillSetting("excavation", "abilities.xp_orb_max", 5);
            // The amount is spread evenly over min to max inclusive: defaults 2 and 5 give a bound
            // of 4, so 2 to 5.
            int amount = min + world.field_9229.method_43048(max - min + 1);
            // The 0.5 offsets place the orb at the centre of the broken block.
            world.method_8649(new class_1303(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, amount));
        }
    }
}
