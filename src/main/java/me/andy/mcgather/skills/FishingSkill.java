/*
 * Runs a fishing skill driven by PlayerFishEvent. A non-empty caught item listed in JUNK_ITEMS may
 * be swapped for weighted treasure, and XP is granted for whichever item remains. A hooked
 * class_1309 entity can, once the unlock level is reached, be damaged, may drop configured loot
 * and grants a flat XP reward. regeneratingHookCounts limits how often each entity of a type
 * marked as regenerating can be hooked; its entries are only added or incremented here.
 */
package me.andy.mcgather.skills;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;
import me.andy.mccore.event.PlayerFishEvent;
import me.andy.mccore.event.SkillEventBus;
import me.andy.mcgather.Mcgather;
import me.andy.mcgather.config.ConfigManager;
import me.andy.mcgather.config.FishingConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1536;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FishingSkill implements ISkill {

    /**
     * Keyed by the hooked entity's UUID; getInt returns 0 for an entity not yet hooked.
     */
    private final Object2IntMap<UUID> regeneratingHookCounts = new Object2IntOpenHashMap<>();

    /**
     * Only catches whose item is in this set can be replaced by treasure; Set.of throws at class
     * load if any entry is repeated.
     */
    private static final Set<class_1792> JUNK_ITEMS = Set.of(
            class_1802.field_8428, class_1802.field_8745, class_1802.field_8511, class_1802.field_8600,
            class_1802.field_8276, class_1802.field_8606, class_1802.field_8794,
            class_1802.field_8366
    );

    public FishingSkill() {
        SkillEventBus.register(PlayerFishEvent.class, this::onFishEvent);
    }

    @Override
    public class_2960 getID() { return Mcgather.FISHING_ID; }

    @Override
    public String getDisplayName() { return "Fishing"; }

    @Override
    public double getBaseXpRequirement() { return ConfigManager.getSkillSetting("fishing", "leveling.base_xp", 1020.0); }

    @Override
    public double getXpScalingMultiplier() { return ConfigManager.getSkillSetting("fishing", "leveling.xp_per_level", 42.0); }

    @Override
    public List<AbilityInfo> getAbilities() {
        return List.of(
                new AbilityInfo("Mob Hooking", ConfigManager.getSkillSetting("fishing", "abilities.mob_hooking_unlock", 50), "Hook mobs to damage them and gain drops."),
                new AbilityInfo("Treasure Hunter", 1, "Higher levels unlock better treasure."),
                new AbilityInfo("Junk Reduction", 1, "Reduces junk catches.")
        );
    }

    private void onFishEvent(PlayerFishEvent event) {
        if (event.isCancelled()) return;

        class_3222 player = event.getPlayer();
        // This check reads the global setting, not a fishing-specific one, and tells the player
        // why no XP was given.
        if (player.method_68878() && ConfigManager.getGlobal("mechanics.prevent_creative_xp", true)) {
            ConfigManager.sendMessage(player, "xp_gain_suppressed_creative", Map.of());
            return;
        }

        class_1799 caughtItem = event.getCaughtItem();
        class_1536 bobber = event.getBobber();

        // Both branches can run for the same event when an item is caught and the bobber also
        // reports a living entity.
        if (caughtItem != null && !caughtItem.method_7960()) handleFishCaught(player, caughtItem);
        if (bobber != null && bobber.method_26957() instanceof class_1309 living) handleMobHook(player, living);
    }

    private void handleFishCaught(class_3222 player, class_1799 originalItem) {
        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        class_3218 world = player.method_51469();

        // XP comes from the final item, so a replaced catch earns the treasure's XP, not the
        // junk's.
        class_1799 finalItem = rollForTreasureReplacement(originalItem, instance.getLevel(), world);
        double xpAmount = FishingConfig.getXp(finalItem.method_7909());

        if (xpAmount > 0) instance.grantXP(player, this, xpAmount);

        // Replacement is detected by reference, since rollForTreasureReplacement returns the same
        // instance when nothing changes; the original stack is emptied and the treasure is dropped
        // at the player's position.
        if (finalItem != originalItem) {
            originalItem.method_7939(0);
            class_2248.method_9577(world, player.method_24515(), finalItem);
            ConfigManager.sendMessage(player, "fishing.treasure_found", Map.of(
                    "item", finalItem.method_7964().getString(),
                    "amount", String.valueOf(finalItem.method_7947())
            ));
        }
    }

    private class_1799 rollForTreasureReplacement(class_1799 caughtItem, int level, class_3218 world) {
        if (!JUNK_ITEMS.contains(caughtItem.method_7909())) return caughtItem;

        // The bonus is a percentage: a bonus of 15 means a random value in [0, 1) times 100 falls
        // below 15, about 15% of junk catches.
        if (world.field_9229.method_43058() * 100.0 < FishingConfig.getTreasureBonus(level)) {
            return rollTreasureItem(level, world);
        }
        return caughtItem;
    }

    /**
     * Weighted pick over level-scaled weights: weights 5, 3 and 2 give a total of 10, and a roll
     * of 0 to 4 picks the first, 5 to 7 the second and 8 to 9 the third. An empty list yields a
     * single class_1802.field_8864.
     */
    private class_1799 rollTreasureItem(int level, class_3218 world) {
        List<FishingConfig.TreasureLoot> available = FishingConfig.getAvailableTreasure(level);
        if (available.isEmpty()) return new class_1799(class_1802.field_8864);

        int totalWeight = available.stream().mapToInt(l -> FishingConfig.getScaledWeight(l, level)).sum();
        int roll = world.field_9229.method_43048(totalWeight);

        int cursor = 0;
        for (FishingConfig.TreasureLoot loot : available) {
            cursor += FishingConfig.getScaledWeight(loot, level);
            if (roll < cursor) return new class_1799(loot.item(), loot.amount());
        }
        // Reached only if the weights summed in the loop differ from the total; the first entry is
        // then returned with the default count.
        return new class_1799(available.get(0).item());
    }

    /**
     * The protection check runs before the unlock check, so even low-level players get the
     * protected message. The regenerating counter rises before damage is tried, so a hit that
     * fails still counts toward the limit. Loot and XP follow only when method_64397 returns true.
     */
    private void handleMobHook(class_3222 player, class_1309 entity) {
        SkillInstance instance = PlayerSkillHelper.getSkillData(player).getSkillInstance(this.getID());
        class_3218 world = player.method_51469();

        if (!player.method_36971(world, entity.method_24515())) {
            ConfigManager.sendMessage(player, "fishing.mob_hook_protected", Map.of());
            return;
        }

        int unlock = ConfigManager.getSkillSetting("fishing", "abilities.mob_hooking_unlock", 50);
        if (instance.getLevel() < unlock || !FishingConfig.canBeHooked(entity.method_5864())) return;

        if (FishingConfig.isRegenerating(entity.method_5864())) {
            int hooks = regeneratingHookCounts.getInt(entity.method_5667());
            if (hooks >= ConfigManager.getSkillSetting("fishing", "abilities.regenerating_hook_limit", 26)) return;
            regeneratingHookCounts.put(entity.method_5667(), hooks + 1);
        }

        // Quarter of method_6063 up to 20, flat 10 above it: 20 gives 5, 21 gives 10.
        float damage = entity.method_6063() <= 20.0f ? (entity.method_6063() * 0.25f) : 10.0f;

        class_1282 source = world.method_48963().method_48802(player);

        if (entity.method_64397(world, source, damage)) {
            dropMobLoot(player, entity, world, damage, instance.getLevel());
            double xpReward = ConfigManager.getGlobal("fishing.mob_hook_xp_reward", 75.0);
            instance.grantXP(player, this, xpReward);
        }
    }

    /**
     * The chance is a percentage, raised by the premium multiplier: 4% with a multiplier of 2.5
     * gives 10%. The count adds an even extra of 0 to max minus min; when max is not above min it
     * is exactly minCount.
     */
    private void dropMobLoot(class_3222 player, class_1309 entity, class_3218 world, float damage, int level) {
        FishingConfig.DropConfig cfg = FishingConfig.getMobDrop(entity.method_5864());
        if (cfg == null) return;

        double chance = FishingConfig.getMobDropChance(level);
        if (FishingConfig.isPremiumMob(entity.method_5864())) chance *= FishingConfig.getPremiumMultiplier();

        if (world.field_9229.method_43058() * 100 < chance) {
            int count = cfg.minCount() + (cfg.maxCount() > cfg.minCount() ? world.field_9229.method_43048(cfg.maxCount() - cfg.minCount() + 1) : 0);
            class_1799 stack = new class_1799(cfg.item(), count);
            class_2248.method_9577(world, entity.method_24515(), stack);
            ConfigManager.sendMessage(player, "fishing.mob_hook_success", Map.of(
                    "amount", String.valueOf(count),
                    "item", stack.method_7964().getString(),
                    "damage", String.format("%.1f", damage / 2.0f)
            ));
        }
    }
}
