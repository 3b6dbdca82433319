/*
 * Runs the mining skill: it grants XP for breaking blocks that have a configured XP value, rolls
 * extra drops and XP orbs by level, and drives Super Breaker in two steps. Using an item in the
 * field_42614 tag at level 50 or higher arms the ability for a short window, the next qualifying
 * block break activates it and boosts the held stack through ItemSnapshotHelper, and player ticks
 * later drop a lapsed arm or end an active run. Per-player state lives in playerStates by UUID.
 * Building an instance registers its three handlers.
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
import me.andy.mccore.event.SkillEventBus;
import me.andy.mcgather.Mcgather;
import me.andy.mcgather.config.ConfigManager;
import me.andy.mcgather.config.MiningConfig;
import me.andy.mcgather.util.ItemSnapshotHelper;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3489;

public class MiningSkill implements ISkill {
    /**
     * An entry is created only when the ability is armed and is removed when the window lapses or
     * the ability ends, so a missing entry means the player is idle.
     */
    private final Map<UUID, MiningPlayerData> playerStates = new HashMap<>();

    public MiningSkill() {
        SkillEventBus.register(BlockBreakEvent.class, this::onBlockBreak);
        SkillEventBus.register(PlayerTickEvent.class, this::onPlayerTick);
        UseItemCallback.EVENT.register(this::onRightClick);
    }

    public class_2960 getID() { return Mcgather.MINING_ID; }
    public String getDisplayName() { return "Mining"; }

    @Override
    public double getBaseXpRequirement() {
        return ConfigManager.getSkillSetting("mining", "leveling.base_xp", 1020.0).doubleValue();
    }

    @Override
    public double getXpScalingMultiplier() {
        return ConfigManager.getSkillSetting("mining", "leveling.xp_per_level", 42.0).doubleValue();
    }

    public List<AbilityInfo> getAbilities() {
        return List.of(
            new AbilityInfo("Double Drops", 25, "Chance for double resource drops."),
            new AbilityInfo("Super Breaker", 50, "Massive efficiency boost for pickaxes."),
            new AbilityInfo("Triple Drops", 250, "During Super Breaker, chance for triple drops."),
            new AbilityInfo("XP Orb Drop", 75, "Chance to drop XP orbs to repair Mending tools.")
        );
    }

    private class_1269 onRightClick(class_1657 player, class_1937 world, class_1268 hand) {
        // Returns field_5811 without touching any state unless method_8608 is false and the hand
        // is field_5808.
        if (world.method_8608() || hand != class_1268.field_5808) return class_1269.field_5811;

        class_1799 stack = player.method_5998(hand);
        // Only stacks in the field_42614 tag can arm the ability.
        if (!stack.method_31573(class_3489.field_42614)) return class_1269.field_5811;

        class_3222 sPlayer = (class_3222) player;
        SkillInstance instance = PlayerSkillHelper.getSkillData(sPlayer).getSkillInstance(getID());
        long time = world.method_8510();

        // This gate matches the level at which getAbilities lists Super Breaker.
        if (instance.getLevel() < 50) return class_1269.field_5811;

        if (instance.isAbilityReady(time)) {
            MiningPlayerData data = playerStates.computeIfAbsent(player.method_5667(), k -> new MiningPlayerData());

            // Repeat uses while armed or active are ignored, so the window is never pushed further
            // out and an active Super Breaker is not armed again.
            if (data.isWaitingForTrigger() || data.activeUntil > 0) {
                return class_1269.field_5811;
            }

            // With the default window of 80 and time 1000, windowExpiry becomes 1080, and a block
            // break must come before tick 1080.
            int window = ConfigManager.getGlobal("abilities.activation_window", 80).intValue();
            data.requestActivation(time + window);

            ConfigManager.sendMessage(sPlayer, "mining.super_breaker.ready", Map.of());
            return class_1269.field_5812;
        } else {
            // Dividing by 20 turns ticks into whole seconds and truncates: a cooldown end of 1250
            // at time 1000 gives 250 / 20 = 12 seconds.
            long remainingSecs = (instance.getAbilityCooldownEnd() - time) / 20;
            ConfigManager.sendMessage(sPlayer, "mining.super_breaker.cooldown", Map.of("seconds", String.valueOf(remainingSecs)));
            return class_1269.field_5814;
        }
    }

    private void onPlayerTick(PlayerTickEvent event) {
        class_3222 player = event.getPlayer();
        MiningPlayerData data = playerStates.get(player.method_5667());
        if (data == null) return;

        long time = player.method_51469().method_8510();

        // A lapsed arm is discarded without starting a cooldown, since expireSuperBreaker runs
        // only for an active ability.
        if (data.isWaitingForTrigger() && data.windowExpiry <= time) {
            playerStates.remove(player.method_5667());
        }

        else if (data.activeUntil > 0 && data.activeUntil <= time) {
            expireSuperBreaker(player);
        }
    }

    private void expireSuperBreaker(class_3222 player) {
        SkillInstance inst = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
        // The cooldown starts when the ability ends: with the default of 4800 ticks it lasts 240
        // seconds at the 20 ticks per second used above.
        inst.setAbilityCooldownEnd(player.method_51469().method_8510() + ConfigManager.getGlobal("abilities.global_cooldown", 4800).intValue());

        // Restores every buffed stack, so the boosted pickaxe is restored in whatever slot it is now.
        ItemSnapshotHelper.cleanupInventory(player);
        ConfigManager.sendMessage(player, "mining.super_breaker.end", Map.of());
        playerStates.remove(player.method_5667());
    }

    private void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        class_3222 player = event.getPlayer();
        // Creative players gain nothing and cannot trigger an armed ability while the config flag
        // is on, which is its default.
        if (player.method_68878() && ConfigManager.getGlobal("mechanics.prevent_creative_xp", true).booleanValue()) return;

        class_2248 block = event.getState().method_26204();
        double xp = MiningConfig.getXp(block);
        // Zero-XP or player-placed blocks return here, before XP, bonus drops, activation or orbs.
        if (xp <= 0 || event.isPlayerPlaced()) return;

        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());

        instance.grantXP(player, this, xp);

        MiningPlayerData data = playerStates.get(player.method_5667());
        boolean isSuperActive = (data != null && data.activeUntil > 0);

        // The break that triggers activation already counts as active, so it can roll triple
        // drops.
        if (data != null && data.isWaitingForTrigger()) {
            activateSuperBreaker(player, data);
            isSuperActive = true;
        }

        handleDrops(player, event.getPos(), event.getState(), instance.getLevel(), isSuperActive);

        // The level passed in is read after grantXP, so a level-up from this break already
        // applies.
        if (instance.getLevel() >= 75) tryDropXpOrb(player.method_51469(), event.getPos(), instance.getLevel());
    }

    private void activateSuperBreaker(class_3222 player, MiningPlayerData data) {
        // The stack boosted is the one returned by method_6047 at the triggering break, and
        // expireSuperBreaker restores it later.
        class_1799 stack = player.method_6047();
        int level = PlayerSkillHelper.getSkillLevel(player, getID());
        // The cast truncates before multiplying by 20, so the duration is in whole seconds: level
        // 75 gives 3.5, then 3, so 60 ticks; level 250 gives 7, so 140 ticks.
        long duration = (long) (2 + (level / 50.0)) * 20;

        data.activate(player.method_51469().method_8510() + duration);

        int targetEfficiency = ConfigManager.getGlobal("mining.super_breaker_efficiency", 8).intValue();
        ItemSnapshotHelper.applySuperAbility(player, stack, targetEfficiency);

        ConfigManager.sendMessage(player, "mining.super_breaker.start", Map.of("seconds", String.valueOf(duration / 20)));
    }

    private void handleDrops(class_3222 player, class_2338 pos, class_2680 state, int level, boolean isActive) {
        class_3218 world = player.method_51469();
        class_2586 be = world.method_8321(pos);
        // The drop list is computed again from the state and the held tool, and only scaled copies
        // of its stacks are spawned here.
        List<class_1799> drops = class_2248.method_9609(state, world, pos, be, player, player.method_6047());
        // At level 300 the double chance is 0.30 and the triple chance 0.15.
        double doubleChance = level / 1000.0;
        double tripleChance = level / 2000.0;
        int tripleLvl = ConfigManager.getSkillSetting("mining", "abilities.triple_drop_level", 250).intValue();
        for (class_1799 drop : drops) {
            int extraCount = 0;
            // One roll per drop decides both outcomes: at level 300, while active and at or above
            // tripleLvl, a roll of 0.10 gives two extra and a roll of 0.20 gives one extra.
            double roll = world.field_9229.method_43058();
            if (isActive && level >= tripleLvl && roll < tripleChance) extraCount = 2;
            else if (roll < doubleChance) extraCount = 1;
            if (extraCount > 0) {
                class_1799 extra = drop.method_7972();
                // The extra stack holds the original count times extraCount: a drop of 3 with two
                // extra spawns one stack of 6.
                extra.method_7939(drop.method_7947() * extraCount);
                class_2248.method_9577(world, pos, extra);
            }
        }
    }

    private void tryDropXpOrb(class_3218 world, class_2338 pos, int level) {
        // Level 75 gives 0.01, level 200 gives 0.0725, and from level 455 upward the chance is
        // capped at 0.20.
        double chance = Math.min(0.20, 0.01 + (level - 75) * 0.0005);
        if (world.field_9229.method_43058() < chance) {
            int min = ConfigManager.getGlobal("mining.xp_orb_min", 2).intValue();
            int max = ConfigManager.getGlobal("mining.xp_orb_max", 5).intValue();
            // With the defaults 2 and 5 the bound passed is 4, and the roll is added to min.
            int amount = min + world.field_9229.method_43048((max - min) + 1);
            // The orb spawns at the centre of the broken block.
            world.method_8649(new class_1303(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, amount));
        }
    }

    /**
     * Times are world-time ticks, and 0 in either field means that phase is not in progress.
     */
    private static class MiningPlayerData {
        long windowExpiry = 0;
        long activeUntil = 0;

        void requestActivation(long expiry) {
            this.windowExpiry = expiry;
        }

        void activate(long end) {
            this.activeUntil = end;
            this.windowExpiry = 0; // Clear the request once active
        }

        boolean isWaitingForTrigger() {
            return windowExpiry > 0;
        }
    }
}
