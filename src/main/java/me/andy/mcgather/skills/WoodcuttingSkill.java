/*
 * Implements the woodcutting skill: it grants XP for breaking configured blocks, rolls extra
 * drops, Nether bonus items and XP orbs by level, and runs the Tree Feller ability. The three
 * handlers registered in the constructor drive everything. Using a class_1743 item readies a
 * request. The next qualifying log break within that window starts a felling task. Each player
 * tick advances the task and expires the request and active-ability timers. A felling task is a
 * breadth-first scan of connected logs and leaves grouped by height, broken one layer per step,
 * lowest logs first and then leaves, with all per-player state kept in three UUID-keyed maps.
 */
package me.andy.mcgather.skills;

import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlacedBlockRegistry;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.event.BlockBreakEvent;
import me.andy.mccore.event.PlayerTickEvent;
import me.andy.mccore.event.PlayerUseItemEvent;
import me.andy.mccore.event.SkillEventBus;
import me.andy.mcgather.Mcgather;
import me.andy.mcgather.config.ConfigManager;
import me.andy.mcgather.config.WoodcuttingConfig;

import net.minecraft.class_1269;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

public class WoodcuttingSkill implements ISkill {

    /**
     * Maps a player to the world tick at which a readied Tree Feller request lapses; onPlayerTick
     * drops the entry once that tick is reached.
     */
    private final Object2LongOpenHashMap<UUID> abilityRequestMap = new Object2LongOpenHashMap<>();
    /**
     * Maps a player to the tick when the active Tree Feller window ends, at which point
     * onPlayerTick starts the cooldown.
     */
    private final Object2LongOpenHashMap<UUID> activeAbilityMap = new Object2LongOpenHashMap<>();

    /**
     * At most one felling task per player; starting a new felling replaces any unfinished one.
     */
    private final Map<UUID, FellingTask> activeTasks = new HashMap<>();

    /**
     * Each constructed instance registers its own three handlers on the shared bus.
     */
    public WoodcuttingSkill() {
        SkillEventBus.register(BlockBreakEvent.class, this::onBlockBreak);
        SkillEventBus.register(PlayerUseItemEvent.class, this::onAbilityRequest);
        SkillEventBus.register(PlayerTickEvent.class, this::onPlayerTick);
    }

    @Override
    public class_2960 getID() {
        return Mcgather.WOODCUTTING_ID;
    }

    @Override
    public String getDisplayName() {
        return "Woodcutting";
    }

    @Override
    public double getBaseXpRequirement() {
        // Read from config on every call, so edits take effect without rebuilding the skill.
        return ConfigManager.getSkillSetting("woodcutting", "leveling.base_xp", 1020.0).doubleValue();
    }

    @Override
    public double getXpScalingMultiplier() {
        return ConfigManager.getSkillSetting("woodcutting", "leveling.xp_per_level", 42.0).doubleValue();
    }

    @Override
    public List<AbilityInfo> getAbilities() {
        // The config keys and defaults here (50 and 75) are read again by the drop code; change
        // both places together or the listed unlock levels will disagree with behaviour.
        return List.of(
                new AbilityInfo("Double Drops", WoodcuttingConfig.getDoubleDropLevel(), "Logs and leaves drop extra items."),
                new AbilityInfo("Tree Feller", WoodcuttingConfig.getTreeFellerUnlock(), "Chop down entire trees."),
                new AbilityInfo("Nether Scavenger", ConfigManager.getSkillSetting("woodcutting", "abilities.nether_scavenger_level", 50).intValue(), "Bonus drops from Nether vegetation."),
                new AbilityInfo("XP Orb Drop", ConfigManager.getSkillSetting("woodcutting", "abilities.xp_orb_drop_level", 75).intValue(), "Chance to drop XP orbs for Mending.")
        );
    }

    private void onAbilityRequest(PlayerUseItemEvent event) {
        // Only class_1743 items can ready the ability; any other item leaves the event untouched.
        if (!(event.getStack().method_7909() instanceof class_1743)) return;
        class_3222 player = event.getPlayer();
        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        long time = player.method_51469().method_8510();

        // An active Tree Feller has no cooldown yet, so it is refused here until its window ends.
        if (instance.getLevel() >= WoodcuttingConfig.getTreeFellerUnlock() && instance.isAbilityReady(time)
                && !activeAbilityMap.containsKey(player.method_5667())) {
            // The request expires after abilities.activation_window ticks (default 80), so a log
            // must be broken within that span.
            abilityRequestMap.put(player.method_5667(), time + ConfigManager.getGlobal("abilities.activation_window", 80).intValue());
            ConfigManager.sendMessage(player, "woodcutting.tree_feller.ready", Map.of());
            event.setResult(class_1269.field_5812);
        }
    }

    private void onPlayerTick(PlayerTickEvent event) {
        class_3222 player = event.getPlayer();
        UUID uuid = player.method_5667();
        class_3218 world = player.method_51469();
        long time = world.method_8510();

        if (activeTasks.containsKey(uuid)) {
            FellingTask task = activeTasks.get(uuid);
            // nextProcessTime starts at the scan tick, so the first layer is broken on the
            // player's next tick.
            if (time >= task.nextProcessTime) {
                int layerType = processFellingLayer(player, world, task);
                if (task.isFinished()) {
                    activeTasks.remove(uuid);
                } else {
                    // A log layer waits 10 ticks before the next step; a leaf layer, or a return
                    // of 0, waits 5.
                    task.nextProcessTime = time + (layerType == 1 ? 10 : 5);
                }
            }
        }

        if (abilityRequestMap.containsKey(uuid) && abilityRequestMap.getLong(uuid) <= time) {
            abilityRequestMap.removeLong(uuid);
        }

        if (activeAbilityMap.containsKey(uuid) && activeAbilityMap.getLong(uuid) <= time) {
            // The cooldown starts only when the active window closes, e.g. a window ending at tick
            // 1000 with the default 4800 makes the ability ready again from tick 5800.
            PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID()).setAbilityCooldownEnd(
                    time + ConfigManager.getGlobal("abilities.global_cooldown", 4800).intValue());
            ConfigManager.sendMessage(player, "woodcutting.tree_feller.end", Map.of());
            activeAbilityMap.removeLong(uuid);
        }
    }

    // Breaks the lowest remaining log layer, or the lowest leaf layer once all logs are gone.
    // Returns 1 for a log layer, 2 for a leaf layer, 0 if nothing was processed.
    private int processFellingLayer(class_3222 player, class_3218 world, FellingTask task) {
        // Picking logsByY first guarantees that no leaf layer is touched while any log layer
        // remains.
        if (task.isFinished()) return 0;
        SkillInstance inst = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        boolean isLogLayer = !task.logsByY.isEmpty();
        int targetY = isLogLayer ? task.logsByY.firstKey() : task.leavesByY.firstKey();
        List<class_2338> blocks = isLogLayer ? task.logsByY.remove(targetY) : task.leavesByY.remove(targetY);

        if (blocks == null) return 0;
        double durabilityMultiplier = ConfigManager.getGlobal("woodcutting.feller_durability_multiplier", 1.0).doubleValue();

        for (class_2338 pos : blocks) {
            class_2680 state = world.method_8320(pos);
            // A position is skipped when method_26215 holds for its state or the replacement call
            // returns false, so a block changed since the scan yields no drops or XP.
            if (state.method_26215() || !world.method_8652(pos, class_2246.field_10124.method_9564(), 2)) continue;

            // The state was read before the replacement, so drops are computed from the original
            // block; felled is true because this path produced no drops of its own.
            executeSmartDrop(world, pos, state, player, inst.getLevel(), true);

            if (isLogLayer) {
                // Only log layers give XP and cost durability; leaves cost neither.
                double xp = WoodcuttingConfig.getXp(state.method_26204());
                if (xp > 0) inst.grantXP(player, this, xp);

                // With the default multiplier 1.0 every log costs one point; at 0.5 roughly half
                // do.
                if (Math.random() < durabilityMultiplier) {
                    player.method_6047().method_7970(1, player, class_1304.field_6173);
                }
            }

            // The level is reread per block, so a level-up partway through a layer applies to the
            // remaining blocks.
            if (inst.getLevel() >= ConfigManager.getSkillSetting("woodcutting", "abilities.xp_orb_drop_level", 75).intValue()) {
                tryDropXpOrb(world, pos, inst.getLevel());
            }
        }
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                isLogLayer ? class_3417.field_15215 : class_3417.field_15037,
                class_3419.field_15245, 0.4f, 1.2f);
        return isLogLayer ? 1 : 2;
    }

    private void onBlockBreak(BlockBreakEvent event) {
        if (event.isCancelled()) return;
        class_3222 player = event.getPlayer();
        // In creative mode with the setting on, the player gets no XP, extra drops or felling from
        // this break.
        if (player.method_68878() && ConfigManager.getGlobal("mechanics.prevent_creative_xp", true).booleanValue()) {
            ConfigManager.sendMessage(player, "xp_gain_suppressed_creative", Map.of());
            return;
        }

        class_2680 state = event.getState();
        double xp = WoodcuttingConfig.getXp(state.method_26204());
        // Blocks with no configured XP, or ones the event marks as player placed, skip every skill
        // effect, including the bonus drops below.
        if (xp <= 0 || event.isPlayerPlaced()) return;

        SkillInstance inst = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        inst.grantXP(player, this, xp);

        if (abilityRequestMap.containsKey(player.method_5667()) && isLogEquivalent(state)) {
            abilityRequestMap.removeLong(player.method_5667());
            // The active window is a fixed 120 ticks, independent of the activation window used
            // for requests.
            activeAbilityMap.put(player.method_5667(), player.method_51469().method_8510() + 120);
            // Block limit grows with level above 50, capped at level 100
            double t = Math.min(1.0, (inst.getLevel() - 50) / 50.0);
            int limit = ConfigManager.getSkillSetting("woodcutting", "abilities.feller_limit_base", 64).intValue() + (int) (t * 386.0);
            FellingTask task = scanTree(player.method_51469(), event.getPos(), limit);
            activeTasks.put(player.method_5667(), task);
            ConfigManager.sendMessage(player, "woodcutting.tree_feller.start", Map.of());
        } else {
            // Non-felling breaks pass felled as false, so only the bonus copies are spawned here.
            executeSmartDrop(player.method_51469(), event.getPos(), state, player, inst.getLevel(), false);
            if (inst.getLevel() >= ConfigManager.getSkillSetting("woodcutting", "abilities.xp_orb_drop_level", 75).intValue()) {
                tryDropXpOrb(player.method_51469(), event.getPos(), inst.getLevel());
            }
        }
    }

    private void executeSmartDrop(class_3218 world, class_2338 pos, class_2680 state, class_3222 player, int level, boolean felled) {
        // At level 200 the bonus chance is 0.2 for logs and 0.1 for leaves.
        double prob = level / 1000.0;
        List<class_1799> drops = class_2248.method_9609(state, world, pos, world.method_8321(pos), player, player.method_6047());
        if (level >= WoodcuttingConfig.getDoubleDropLevel()) {
            boolean isLog = state.method_26164(class_3481.field_15475) || state.method_27852(class_2246.field_10556) || state.method_27852(class_2246.field_10240) || state.method_27852(class_2246.field_10580);
            boolean isLeaf = state.method_26164(class_3481.field_15503);
            double finalProb = isLeaf ? prob * 0.5 : prob;
            // The bonus spawns one copy of every drop stack, so each stack is doubled or none is.
            if ((isLog || isLeaf) && Math.random() < finalProb) for (class_1799 s : drops) spawnItem(world, pos, s.method_7972());
        }
        // A felled block was replaced without drops; a broken one already dropped its own items.
        if (felled) for (class_1799 s : drops) spawnItem(world, pos, s);
        if (level >= ConfigManager.getSkillSetting("woodcutting", "abilities.nether_scavenger_level", 50).intValue() &&
                (state.method_27852(class_2246.field_10541) || state.method_27852(class_2246.field_22115) || state.method_27852(class_2246.field_22122))) {
            // Nether Scavenger applies a 10% roll per qualifying block, on top of any other drops.
            if (world.field_9229.method_43058() < 0.1) spawnItem(world, pos, new class_1799(class_1802.field_8397, 1 + world.field_9229.method_43048(3)));
        }
    }

    private FellingTask scanTree(class_3218 world, class_2338 start, int limit) {
        SortedMap<Integer, List<class_2338>> logsByY = new TreeMap<>();
        SortedMap<Integer, List<class_2338>> leavesByY = new TreeMap<>();
        // The start position is marked visited but never put in the layer maps, since the
        // triggering break already removed it.
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        queue.add(start);
        visited.add(start);
        // The cap is checked only between polls, so one poll can push visited past limit * 3; with
        // limit 64, expansion stops once 192 positions have been visited.
        while (!queue.isEmpty() && visited.size() < (limit * 3)) {
            class_2338 current = queue.poll();
            // Scans the full 3x3x3 cube around each position, so diagonally touching logs and
            // leaves are joined into the same tree.
            for (class_2338 neighbor : class_2338.method_10097(current.method_10069(-1, -1, -1), current.method_10069(1, 1, 1))) {
                class_2338 immut = neighbor.method_10062();
                if (visited.contains(immut)) continue;
                class_2680 s = world.method_8320(immut);
                if (isLogEquivalent(s) || s.method_26164(class_3481.field_15503)) {
                    // Player-placed blocks are never marked visited, so they are looked up again
                    // from each neighbour but never collected.
                    if (!PlacedBlockRegistry.isPlayerPlaced(world, immut)) {
                        visited.add(immut);
                        queue.add(immut);
                        if (isLogEquivalent(s)) logsByY.computeIfAbsent(immut.method_10264(), k -> new ArrayList<>()).add(immut);
                        else leavesByY.computeIfAbsent(immut.method_10264(), k -> new ArrayList<>()).add(immut);
                    }
                }
            }
        }
        return new FellingTask(logsByY, leavesByY, world.method_8510());
    }

    private void tryDropXpOrb(class_3218 world, class_2338 pos, int level) {
        // Level 75 gives a 1% chance, level 95 gives 2%, and the 20% cap is reached at level 455.
        double chance = Math.min(0.2, 0.01 + ((level - 75) * 0.0005));
        if (world.field_9229.method_43058() < chance) {
            int amount = 2 + world.field_9229.method_43048(4);
            world.method_8649(new class_1303(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, amount));
        }
    }

    private void spawnItem(class_3218 world, class_2338 pos, class_1799 stack) {
        // Stacks that method_7960 rejects are dropped silently, so callers can pass drop lists
        // without filtering them.
        if (stack.method_7960()) return;
        class_1542 entity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        entity.method_6988(); world.method_8649(entity);
    }

    /**
     * The same four-way test is repeated inline in executeSmartDrop; keep both in step when adding
     * log types.
     */
    private boolean isLogEquivalent(class_2680 s) { return s.method_26164(class_3481.field_15475) || s.method_27852(class_2246.field_10556) || s.method_27852(class_2246.field_10240) || s.method_27852(class_2246.field_10580); }

    /**
     * Holds the remaining positions of one tree in ascending Y order, so firstKey always yields
     * the lowest layer left.
     */
    private static class FellingTask {
        final SortedMap<Integer, List<class_2338>> logsByY; final SortedMap<Integer, List<class_2338>> leavesByY; long nextProcessTime;
        public FellingTask(SortedMap<Integer, List<class_2338>> logs, SortedMap<Integer, List<class_2338>> leaves, long time) { this.logsByY = logs; this.leavesByY = leaves; this.nextProcessTime = time; }
        /**
         * The task is done only when both maps are empty; processFellingLayer removes one layer
         * per call.
         */
        public boolean isFinished() { return logsByY.isEmpty() && leavesByY.isEmpty(); }
    }
}
