/*
 * Implements the herbalism skill. It grants XP for configured block breaks and for some
 * right-click harvests, rolls extra drops, converts blocks clicked with certain items, and runs a
 * timed area-growth ability. The constructor connects four handlers to SkillEventBus and Fabric's
 * UseBlockCallback, so all of its behaviour is driven by events. The ability is a per-player state
 * machine kept in abilityState. onAbilityRequest primes it, and onPlayerTick activates it, pulses
 * it and ends it. Each pulse runs through performSneakyGrowth, tryBonemeal and growVertical.
 */
package me.andy.mcgather.skills;

import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.ArrayList;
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
import me.andy.mcgather.config.HerbalismConfig;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_10318;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2372;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2513;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3830;
import net.minecraft.class_3965;
import net.minecraft.class_4481;
import net.minecraft.class_5803;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public class HerbalismSkill implements ISkill {

    /**
     * Holds the ability phase for each player. A negative value is the negated deadline of the
     * primed window, and a non-negative value is the time the active phase ends. No entry means
     * the player is idle. Example: priming at time 1000 with a window of 80 stores -1080.
     */
    private final Object2LongOpenHashMap<UUID> abilityState = new Object2LongOpenHashMap<>();
    /**
     * Holds, for each player, the time after which the next growth pulse may fire. onPlayerTick
     * sets it 20 ahead of each pulse.
     */
    private final Object2LongOpenHashMap<UUID> sneakCooldown = new Object2LongOpenHashMap<>();

    // Precalculated lists of relative offsets around the player.
    private static final List<class_2338> RADIUS_1_OFFSETS = precalculateOffsets(1);
    /**
     * Radius 1 gives 3×3×3 = 27 offsets and radius 2 gives 5×3×5 = 75. In both cases the vertical
     * span runs from one below to one above.
     */
    private static final List<class_2338> RADIUS_2_OFFSETS = precalculateOffsets(2);

    /**
     * Maps a clicked block to its replacement when the held item is one of the two checked first
     * in getConversionTarget. A block missing from this map makes that method return null, so
     * nothing is converted.
     */
    private static final Map<class_2248, class_2248> MOSS_CONVERSION = Map.ofEntries(
            Map.entry(class_2246.field_10445, class_2246.field_9989),
            Map.entry(class_2246.field_10596, class_2246.field_10207),
            Map.entry(class_2246.field_10351, class_2246.field_10405),
            Map.entry(class_2246.field_10625, class_2246.field_9990),
            Map.entry(class_2246.field_10056, class_2246.field_10065),
            Map.entry(class_2246.field_10392, class_2246.field_10173),
            Map.entry(class_2246.field_10131, class_2246.field_10024),
            Map.entry(class_2246.field_10252, class_2246.field_10059)
    );

    /**
     * Registers three bus handlers and one UseBlockCallback listener, and nothing here unregisters
     * them. Each construction therefore adds another full set of listeners.
     */
    public HerbalismSkill() {
        SkillEventBus.register(BlockBreakEvent.class, this::onBlockBreak);
        SkillEventBus.register(PlayerTickEvent.class, this::onPlayerTick);
        SkillEventBus.register(PlayerUseItemEvent.class, this::onAbilityRequest);

        UseBlockCallback.EVENT.register(this::onUseBlock);
    }

    /**
     * Builds an offset for every x and z in -radius..radius and every y in -1..1, in x, then y,
     * then z order. List.copyOf returns an unmodifiable list, so the shared static lists cannot be
     * changed.
     */
    private static List<class_2338> precalculateOffsets(int radius) {
        List<class_2338> offsets = new ArrayList<>();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    offsets.add(new class_2338(x, y, z));
                }
            }
        }
        return List.copyOf(offsets);
    }

    @Override
    public class_2960 getID() {
        return Mcgather.HERBALISM_ID;
    }

    @Override
    public String getDisplayName() {
        return "Herbalism";
    }

    @Override
    public double getBaseXpRequirement() {
        // Reads the value from the herbalism settings, with 1020.0 passed as the default.
        return ConfigManager.getSkillSetting("herbalism", "leveling.base_xp", 1020.0).doubleValue();
    }

    @Override
    public double getXpScalingMultiplier() {
        return ConfigManager.getSkillSetting("herbalism", "leveling.xp_per_level", 42.0).doubleValue();
    }

    @Override
    public List<AbilityInfo> getAbilities() {
        // Green Thumb's level 25 is fixed here and matches the hard-coded gate in onUseBlock. The
        // other two levels come from HerbalismConfig.
        return List.of(
                new AbilityInfo("Double Drops", HerbalismConfig.getDoubleDropLevel(), "Yield extra crops."),
                new AbilityInfo("Green Thumb", 25, "Convert blocks with seeds/plants."),
                new AbilityInfo("Sneaky Growth", HerbalismConfig.getSneakyGrowthUnlock(), "AoE bonemeal while sneaking.")
        );
    }

    /**
     * Primes the ability when an item of type class_1794 is used. The player must reach the unlock
     * level, have the ability ready, and have no primed or active entry. A missing entry reads as
     * -1 and so passes the last check. The event result is set only when priming succeeds.
     */
    private void onAbilityRequest(PlayerUseItemEvent event) {
        if (!(event.getStack().method_7909() instanceof class_1794)) return;
        class_3222 player = event.getPlayer();
        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
        long time = player.method_51469().method_8510();

        // An active ability (a non-negative state) has no cooldown yet, so it is not primed again.
        if (instance.getLevel() >= HerbalismConfig.getSneakyGrowthUnlock() && instance.isAbilityReady(time)
                && abilityState.getOrDefault(player.method_5667(), -1L) < 0) {
            // A negative value marks the activation window before the ability starts
            abilityState.put(player.method_5667(), -(time + ConfigManager.getGlobal("abilities.activation_window", 80).intValue()));
            ConfigManager.sendMessage(player, "herbalism.sneaky_growth.ready", Map.of());
            event.setResult(class_1269.field_5812);
        }
    }

    /**
     * Players without an entry return at once, so an idle player costs a single map lookup per
     * tick.
     */
    private void onPlayerTick(PlayerTickEvent event) {
        class_3222 player = event.getPlayer();
        UUID uuid = player.method_5667();
        if (!abilityState.containsKey(uuid)) return;

        long stored = abilityState.getLong(uuid);
        long time = player.method_51469().method_8510();

        // In the primed phase, sneaking before the deadline starts the active phase. Otherwise
        // the entry is dropped once the deadline passes, and no cooldown is applied.
        if (stored < 0) {
            if (player.method_5715() && -stored > time) {
                int level = PlayerSkillHelper.getSkillLevel(player, getID());
                // The cast truncates 2 + level/50 before the multiply, so duration moves in whole
                // steps of 20. Level 0 gives 40. Level 75 gives 3.5, truncated to 3, so 60. Level
                // 100 gives 80.
                long duration = (long) (2.0 + (level / 50.0)) * 20L;
                // Storing a non-negative end time switches the entry to the active phase, so later
                // ticks take the else branch.
                abilityState.put(uuid, time + duration);
                ConfigManager.sendMessage(player, "herbalism.sneaky_growth.start", Map.of());
            } else if (-stored <= time) {
                abilityState.removeLong(uuid);
            }
        } else {
            if (stored <= time) {
                // The cooldown is measured from the tick on which the active phase ends, using the
                // global setting with 4800 passed as the default.
                PlayerSkillHelper.getSkillData(player).getSkillInstance(getID()).setAbilityCooldownEnd(time + ConfigManager.getGlobal("abilities.global_cooldown", 4800).intValue());
                ConfigManager.sendMessage(player, "herbalism.sneaky_growth.end", Map.of());
                abilityState.removeLong(uuid);
            } else if (player.method_5715() && time > sneakCooldown.getOrDefault(uuid, 0L)) {
                // Pulses need method_5715 to hold and the stored time to be passed. A pulse at
                // time 500 stores 520, so the next pulse can fire at 521 at the earliest.
                sneakCooldown.put(uuid, time + 20L);
                performSneakyGrowth(player);
            }
        }
    }

    /**
     * Tries growth at each offset around the player's block position, using radius 2 from level
     * 125 and radius 1 below it. One sound plays at the origin only if at least one position
     * changed.
     */
    private void performSneakyGrowth(class_3222 player) {
        int level = PlayerSkillHelper.getSkillLevel(player, getID());
        List<class_2338> offsets = (level >= 125) ? RADIUS_2_OFFSETS : RADIUS_1_OFFSETS;
        class_3218 world = player.method_51469();
        class_2338 origin = player.method_24515();
        class_2338.class_2339 mutable = new class_2338.class_2339();
        boolean appliedEffect = false;

        for (class_2338 offset : offsets) {
            mutable.method_10103(origin.method_10263() + offset.method_10263(), origin.method_10264() + offset.method_10264(), origin.method_10260() + offset.method_10260());
            class_2680 state = world.method_8320(mutable);

            // Try the block itself
            if (tryBonemeal(world, mutable.method_10062(), state, world.field_9229)) {
                appliedEffect = true;
                // When the block itself grew, the block above is not tried, so each offset grows
                // at most one of its two positions per pulse.
                continue;
            }

            // If block is farmland on the top layer, check the block above it, which no offset
            // reaches; a crop above lower farmland is tried through its own offset.
            if (state.method_27852(class_2246.field_10362) && offset.method_10264() == 1) {
                class_2338 cropPos = mutable.method_10084();
                if (tryBonemeal(world, cropPos, world.method_8320(cropPos), world.field_9229)) {
                    appliedEffect = true;
                }
            }
        }

        if (appliedEffect) {
            // Pitch is 0.8 plus a random float from the world's random source scaled by 0.4, so it
            // varies between pulses.
            world.method_8396(null, origin, class_3417.field_33433, class_3419.field_15245, 1.0F, 0.8F + world.field_9229.method_43057() * 0.4F);
        }
    }

    /**
     * Returns true only when it changed the world. A mature stem whose fruit roll or placement
     * fails does not reach the later branches and returns false.
     */
    private boolean tryBonemeal(class_3218 world, class_2338 pos, class_2680 state, class_5819 random) {
        class_2248 block = state.method_26204();

        // 1. Handle Melons & Pumpkins
        if (block instanceof class_2513) {
            int age = state.method_11654(class_2513.field_11584);
            // Below age 7 the stem gains one age step per call, so a stem at age 5 reaches 7 after
            // two successful calls. Fruit is attempted only at age 7, and only on a one-in-ten
            // roll.
            if (age < 7) {
                world.method_8652(pos, state.method_11657(class_2513.field_11584, age + 1), 2);
                spawnHappyParticles(world, pos);
                return true;
            }
            // Try to spawn the fruit if stem is mature
            if (random.method_43058() < 0.1) {
                class_2350 dir = class_2350.class_2353.field_11062.method_10183(random);
                class_2338 fruitPos = pos.method_10093(dir);
                class_2680 ground = world.method_8320(fruitPos.method_10074());
                // Fruit is placed only if the chosen neighbour is air and sits on one of three
                // ground blocks. The stem is then replaced by its attached form facing dir.
                if (world.method_8320(fruitPos).method_26215() &&
                        (ground.method_27852(class_2246.field_10362) || ground.method_27852(class_2246.field_10566) || ground.method_27852(class_2246.field_10219))) {
                    // Only field_46286 selects the first fruit and attached pair. Every other
                    // class_2513 block gets the second pair.
                    class_2248 fruit = (block == class_2246.field_46286) ? class_2246.field_46282 : class_2246.field_46283;
                    class_2248 attached = (block == class_2246.field_46286) ? class_2246.field_46284 : class_2246.field_46285;
                    world.method_8501(fruitPos, fruit.method_9564());
                    world.method_8501(pos, attached.method_9564().method_11657(class_2383.field_11177, dir));
                    spawnHappyParticles(world, pos);
                    return true;
                }
            }
        }
        // 2. Handle All other Crops/Saplings/Plants
        else if (block instanceof class_2256 bonemealable && !(block instanceof class_2372)
                && block != class_2246.field_10479 && block != class_2246.field_10112
                && !(block instanceof class_10318)) {
            // A block rejected by the condition above goes on to the vertical-plant check. An
            // accepted block is grown only if method_9651 returns true: class_2302 blocks grow
            // through method_9826, and all others through method_9652 with the shared random
            // source.
            if (bonemealable.method_9651(world, pos, state)) {
                if (bonemealable instanceof class_2302 cb) {
                    cb.method_9826(world, pos, state);
                } else {
                    bonemealable.method_9652(world, random, pos, state);
                }
                spawnHappyParticles(world, pos);
                return true;
            }
        }
        // 3. Handle vertical plants specifically
        else if (block == class_2246.field_10029 || block == class_2246.field_10424) {
            // Only these two blocks reach growVertical, and its result is returned unchanged.
            return growVertical(world, pos, block, random);
        }
        return false;
    }

    private void spawnHappyParticles(class_3218 world, class_2338 pos) {
        // Spawns 10 particles centred on the block, offset by 0.5 on each axis.
        world.method_65096(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 10, 0.1, 0.1, 0.1, 0.1);
    }

    /**
     * Measures the unbroken column of the same block through pos. It adds one block on top with a
     * 75% chance when the column is shorter than MAX_SNEAK_HEIGHT and the space above is air.
     * Example: if pos is the lower of two stacked blocks, the downward scan counts 1 and the
     * upward scan counts 1. Height is then 2 and check stops two above pos.
     */
    private boolean growVertical(class_3218 world, class_2338 pos, class_2248 block, class_5819 random) {
        int height = 0;
        class_2338.class_2339 check = pos.method_25503();
        while (world.method_8320(check).method_27852(block)) { height++; check.method_10100(0, -1, 0); }
        // Resetting to pos and stepping up one avoids counting pos twice, because the downward
        // scan already included it.
        check.method_10101(pos).method_10100(0, 1, 0);
        while (world.method_8320(check).method_27852(block)) { height++; check.method_10100(0, 1, 0); }

        if (height < HerbalismConfig.MAX_SNEAK_HEIGHT && world.method_8320(check).method_26215()) {
            if (random.method_43058() < 0.75) {
                // check now holds the first non-matching position above the column, which is where
                // the new block is placed.
                world.method_8652(check, block.method_9564(), 3);
                spawnHappyParticles(world, check);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns field_5811 without acting on the client side, for the other hand, and for players
     * who are not class_3222. Otherwise it grants harvest XP and, when the block is not used,
     * tries Green Thumb.
     */
    private class_1269 onUseBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit) {
        if (world.method_8608() || hand != class_1268.field_5808 || !(player instanceof class_3222 sPlayer)) return class_1269.field_5811;

        class_2338 pos = hit.method_17777();
        class_2680 oldState = world.method_8320(pos);
        class_1799 stack = player.method_5998(hand);

        // Harvest XP is granted before, and independently of, the conversion below, and it does
        // not change the returned result. Sneaking with an item in hand skips the block's use, so
        // nothing is harvested and no XP is granted.
        boolean blockUsed = !player.method_5715() || stack.method_7960();
        // Each harvest branch fires at a single property value (3, true or 5), so any other value
        // of these properties grants nothing.
        if (blockUsed && oldState.method_27852(class_2246.field_16999) && oldState.method_11654(class_3830.field_17000) == 3) {
            grantManualXP(sPlayer, HerbalismConfig.RIGHT_CLICK_HARVEST_XP);
        }
        else if (blockUsed && oldState.method_27852(class_2246.field_28676) && oldState.method_11654(class_5803.field_28688)) {
            grantManualXP(sPlayer, HerbalismConfig.RIGHT_CLICK_HARVEST_XP);
        }
        else if (blockUsed && (oldState.method_27852(class_2246.field_20421) || oldState.method_27852(class_2246.field_20422)) && oldState.method_11654(class_4481.field_20420) == 5) {
            // Honey XP also needs one of two held items. With any other item this branch still
            // matches, so nothing is granted and the later branches are skipped.
            if (stack.method_31574(class_1802.field_8469) || stack.method_31574(class_1802.field_8868)) {
                grantManualXP(sPlayer, HerbalismConfig.HONEY_HARVEST_XP);
            }
        }

        if (blockUsed) return class_1269.field_5811;
        class_2248 target = getConversionTarget(stack, oldState.method_26204());
        // method_36971 is checked only after a target has been found. If it fails, field_5811 is
        // returned with no roll and no message.
        if (target == null || !sPlayer.method_36971((class_3218) world, pos)) return class_1269.field_5811;

        SkillInstance inst = PlayerSkillHelper.getSkillData(sPlayer).getSkillInstance(getID());
        // This scales linearly from 10% at level 25 to 100% at level 250; level 100 gives 40%.
        // Below level 25, where Green Thumb unlocks, every roll fails, and past level 250 every
        // roll succeeds.
        double chance = 10.0 + (90.0 * (inst.getLevel() - 25) / 225.0);

        if (inst.getLevel() >= 25 && world.field_9229.method_43058() * 100.0 < chance) {
            if (!player.method_68878()) stack.method_7934(1);
            // The converted block keeps every property it shares with the old state. The grant is
            // a flat 15 XP, separate from HerbalismConfig.
            world.method_8501(pos, copyStateProperties(oldState, target.method_9564()));
            world.method_8396(null, pos, class_3417.field_14653, class_3419.field_15245, 1.0f, 0.8f);
            inst.grantXP(sPlayer, this, 15.0);
        } else {
            ConfigManager.sendMessage(sPlayer, "herbalism.green_thumb.fail", Map.of());
        }
        // Success is returned after both a successful and a failed roll. The stack is reduced
        // only on success, and only outside creative mode.
        return class_1269.field_5812;
    }

    /**
     * Returns null when the item and block have no conversion, which onUseBlock treats as no
     * action. The first item pair turns field_10566 into field_10219 and otherwise defers to
     * MOSS_CONVERSION. The other two rules accept only field_10566 or field_10219 as the clicked
     * block.
     */
    private class_2248 getConversionTarget(class_1799 stack, class_2248 old) {
        if (stack.method_31574(class_1802.field_28654) || stack.method_31574(class_1802.field_8317)) {
            if (old == class_2246.field_10566) return class_2246.field_10219;
            return MOSS_CONVERSION.get(old);
        }
        if ((stack.method_31574(class_1802.field_17516) || stack.method_31574(class_1802.field_17517)) &&
                (old == class_2246.field_10566 || old == class_2246.field_10219)) {
            return class_2246.field_10402;
        }
        // This item is matched by its registry id string rather than by an item constant.
        if (class_7923.field_41178.method_10221(stack.method_7909()).toString().equals("minecraft:leaf_litter") && (old == class_2246.field_10566 || old == class_2246.field_10219)) {
            return class_2246.field_10520;
        }
        return null;
    }

    /**
     * Copies each property value that both states have. Properties found only on the new state
     * keep its default value, and properties found only on the old state are dropped.
     */
    private class_2680 copyStateProperties(class_2680 oldState, class_2680 newState) {
        for (class_2769<?> property : newState.method_28501()) {
            if (oldState.method_28498(property)) newState = copyPropertyHelper(newState, oldState, property);
        }
        return newState;
    }

    /**
     * The type parameter ties the property to its value type, so the state accepts the copied
     * value.
     */
    private <T extends Comparable<T>> class_2680 copyPropertyHelper(class_2680 to, class_2680 from, class_2769<T> property) {
        return to.method_11657(property, from.method_11654(property));
    }

    /**
     * Skips cancelled events, blocks with no configured XP, and blocks marked as placed by a
     * player. Vertical plants give XP for the broken block plus the matching blocks above it and
     * never roll double drops. Every other block gives flat XP and then rolls.
     */
    private void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        class_3222 player = event.getPlayer();
        class_2680 state = event.getState();
        class_2248 block = state.method_26204();
        double xp = HerbalismConfig.getXp(block);

        if (xp <= 0 || event.isPlayerPlaced()) return;

        SkillInstance inst = PlayerSkillHelper.getSkillData(player).getSkillInstance(getID());
        if (HerbalismConfig.isVerticalPlant(block)) {
            // Count the matching blocks stacked above the broken one
            int chain = 0;
            class_2338.class_2339 current = event.getPos().method_25503();
            // The scan stops at the first non-matching block, so a gap ends the chain. With two
            // matching blocks above, chain is 2 and the XP is tripled.
            while (true) {
                current.method_10100(0, 1, 0);
                if (player.method_51469().method_8320(current).method_27852(block)) {
                    chain++;
                } else break;
            }
            inst.grantXP(player, this, xp * (1 + chain));
        } else {
            inst.grantXP(player, this, xp);
            tryDoubleDrop(player, state, event.getPos(), inst.getLevel());
        }
    }

    private void tryDoubleDrop(class_3222 player, class_2680 state, class_2338 pos, int level) {
        // Once the unlock level is reached the chance is level/1000. Level 300 gives 30%, and from
        // level 1000 on every roll succeeds.
        if (level < HerbalismConfig.getDoubleDropLevel() || Math.random() >= level / 1000.0) return;
        class_3218 world = player.method_51469();
        // Drops are computed for the broken state with the player's held stack and null in the
        // block-entity slot. Each drop is copied before it is dropped at pos.
        List<class_1799> drops = class_2248.method_9609(state, world, pos, null, player, player.method_6047());
        for (class_1799 s : drops) {
            boolean isSeedOnCrop = false;
            // For crops, wheat and beetroot seeds are skipped, so only the other drops are doubled.
            if (state.method_26204() instanceof class_2302) {
                if (s.method_31574(class_1802.field_8317) || s.method_31574(class_1802.field_8309)) isSeedOnCrop = true;
            }
            if (!isSeedOnCrop) class_2248.method_9577(world, pos, s.method_7972());
        }
    }

    /**
     * Shared by the right-click harvest branches so that each grant goes to this skill's instance.
     */
    private void grantManualXP(class_3222 player, double amount) {
        PlayerSkillHelper.getSkillData(player).getSkillInstance(getID()).grantXP(player, this, amount);
    }
}
