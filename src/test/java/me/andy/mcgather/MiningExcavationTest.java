/*
 * Checks mining and excavation against the shared test game. It covers xp per broken block and the
 * breaks that earn none, double and triple drops, xp orbs at high levels, and excavation treasure
 * driven by its config. It also covers the Super Breaker and Giga Drill abilities: arming, the
 * efficiency buff, duration, cooldown and lapse. Each ability follows one order: a use arms it,
 * the next qualifying break activates it and buffs the held tool, ticks run it out and restore the
 * tool, and a further use reports the cooldown. The level passed to player() decides which perks
 * are on, so each scenario uses its own player.
 */
package me.andy.mcgather;

import static me.andy.mcgather.TestGame.HOST;
import static me.andy.mcgather.TestGame.area;
import static me.andy.mcgather.TestGame.breakAt;
import static me.andy.mcgather.TestGame.count;
import static me.andy.mcgather.TestGame.dropsAt;
import static me.andy.mcgather.TestGame.editConfig;
import static me.andy.mcgather.TestGame.efficiency;
import static me.andy.mcgather.TestGame.orbsAt;
import static me.andy.mcgather.TestGame.player;
import static me.andy.mcgather.TestGame.skill;
import static me.andy.mcgather.TestGame.withEfficiency;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.andy.mcgather.config.ExcavationConfig;

import net.minecraft.class_1269;
import net.minecraft.class_1303;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class MiningExcavationTest {
    /**
     * Orb drops depend on chance, so 40 breaks at one spot make at least one orb very likely. Orbs
     * from every break pile up at pos, and each must carry 2 to 5 xp.
     */
    private static void assertOrbsFromManyBreaks(class_3222 player, class_2248 block) {
        class_2338 pos = area();
        for (int i = 0; i < 40; i++) {
            HOST.world.method_8501(pos, block.method_9564());
            HOST.breakBlock(player, pos);
        }
        List<class_1303> orbs = orbsAt(pos);
        assertFalse(orbs.isEmpty());
        assertTrue(orbs.stream().allMatch(orb -> orb.amount >= 2 && orb.amount <= 5));
    }

    @Test
    void miningGrantsXpButNotForPlacedCreativeOrXplessBlocks() {
        class_3222 player = player(Mcgather.MINING_ID, 0, new class_1799(class_1802.field_8403));
        // A natural block broken at level 0 gives 50 xp and a single drop.
        class_2338 pos = breakAt(player, class_2246.field_10340.method_9564());
        assertEquals(50.0, skill(player, Mcgather.MINING_ID).getXp());
        assertEquals(1, count(dropsAt(pos), class_2246.field_10340.method_8389()));

        // Three breaks that must add no xp: a player-placed block, a block without a mining xp
        // value, and a break in creative mode. The total therefore stays at 50.
        class_2338 placed = area();
        HOST.place(player, placed, class_2246.field_10340.method_9564());
        HOST.breakBlock(player, placed);
        breakAt(player, class_2246.field_10566.method_9564());
        player.setCreative(true);
        breakAt(player, class_2246.field_10442.method_9564());
        assertEquals(50.0, skill(player, Mcgather.MINING_ID).getXp());
    }

    @Test
    void miningDoublesDropsAndDropsOrbsAtHighLevels() {
        class_3222 player = player(Mcgather.MINING_ID, 1000, new class_1799(class_1802.field_8403));
        // At level 1000 the same block drops 2.
        assertEquals(2, count(dropsAt(breakAt(player, class_2246.field_10340.method_9564())), class_2246.field_10340.method_8389()));
        assertOrbsFromManyBreaks(player, class_2246.field_10340);

        // At level 74, forty breaks produce no orbs, so the orb perk starts above 74.
        class_3222 novice = player(Mcgather.MINING_ID, 74, new class_1799(class_1802.field_8403));
        class_2338 pos = area();
        for (int i = 0; i < 40; i++) {
            HOST.world.method_8501(pos, class_2246.field_10340.method_9564());
            HOST.breakBlock(novice, pos);
        }
        assertTrue(orbsAt(pos).isEmpty());
    }

    @Test
    void superBreakerArmsBuffsExpiresAndCoolsDown() {
        class_3222 player = player(Mcgather.MINING_ID, 50, withEfficiency(new class_1799(class_1802.field_8377), 2));
        // The first use arms the ability. The second, while armed, returns the other result and
        // sends no second ready line.
        assertEquals(class_1269.field_5812, HOST.useItem(player));
        assertEquals(class_1269.field_5811, HOST.useItem(player));
        assertEquals(List.of("You ready your pickaxe."), player.actionBar);
        // The break that activates the ability raises efficiency from 2 to 8 and announces 3
        // seconds, which is the 60 ticks checked below.
        breakAt(player, class_2246.field_10340.method_9564());
        class_1799 pickaxe = player.method_6047();
        assertEquals(8, efficiency(pickaxe));
        assertEquals(List.of("SUPER BREAKER ACTIVATED! (3s)"), player.chat);
        assertEquals(class_1269.field_5811, HOST.useItem(player));

        // Switching the selected slot leaves the buffed stack in slot 0. The expiry below restores
        // it even though it is not held.
        player.method_31548().selectedSlot = 1;
        // The buff holds through tick 59, and tick 60 puts efficiency back to 2.
        HOST.tick(59);
        assertEquals(8, efficiency(pickaxe));
        HOST.tick(1);
        assertEquals(2, efficiency(pickaxe));
        assertEquals("Super Breaker has worn off.", player.actionBar.get(1));
        player.method_31548().selectedSlot = 0;
        // A use during cooldown returns a third result and reports 240 seconds in chat.
        assertEquals(class_1269.field_5814, HOST.useItem(player));
        assertEquals("Super Breaker is tired (240s).", player.chat.get(1));
    }

    @Test
    void superBreakerTriplesDropsWhileActiveAndItsWindowLapses() {
        // Level 2000 doubles drops on its own, and the active ability makes it triple.
        class_3222 player = player(Mcgather.MINING_ID, 2000, new class_1799(class_1802.field_8377));
        assertEquals(2, count(dropsAt(breakAt(player, class_2246.field_10340.method_9564())), class_2246.field_10340.method_8389()));
        HOST.useItem(player);
        assertEquals(3, count(dropsAt(breakAt(player, class_2246.field_10340.method_9564())), class_2246.field_10340.method_8389()));

        class_3222 late = player(Mcgather.MINING_ID, 50, new class_1799(class_1802.field_8377));
        // This player arms, waits 80 ticks and then breaks. The window has lapsed, so the tool
        // keeps its 0 efficiency and a new use arms again.
        HOST.useItem(late);
        HOST.tick(80);
        breakAt(late, class_2246.field_10340.method_9564());
        assertEquals(0, efficiency(late.method_6047()));
        assertEquals(class_1269.field_5812, HOST.useItem(late));
        // Level 49 cannot arm, so the ability needs level 50.
        assertEquals(class_1269.field_5811, HOST.useItem(player(Mcgather.MINING_ID, 49, new class_1799(class_1802.field_8377))));
    }

    @Test
    void excavationGrantsXpTreasureDoubleDropsAndOrbs() throws Exception {
        class_3222 novice = player(Mcgather.EXCAVATION_ID, 5, new class_1799(class_1802.field_8699));
        // At level 5, dirt gives 35 xp and only its own item, with no treasure.
        class_2338 pos = breakAt(novice, class_2246.field_10566.method_9564());
        assertEquals(35.0, skill(novice, Mcgather.EXCAVATION_ID).getXp());
        assertEquals(List.of(class_2246.field_10566.method_8389()), dropsAt(pos).stream().map(class_1799::method_7909).toList());

        class_3222 expert = player(Mcgather.EXCAVATION_ID, 1000, new class_1799(class_1802.field_8699));
        // Level 1000 doubles the dirt and adds the one glowstone treasure, announced in chat.
        pos = breakAt(expert, class_2246.field_10566.method_9564());
        assertEquals(2, count(dropsAt(pos), class_2246.field_10566.method_8389()));
        assertEquals(1, count(dropsAt(pos), class_1802.field_8601));
        assertEquals(List.of("You dug up Glowstone Dust!"), expert.chat);
        // Orbs are checked at a fresh spot, so the earlier drops don't mix in.
        assertOrbsFromManyBreaks(expert, class_2246.field_10566);

        // Appends three clay treasure entries: one without an item, one with an invalid id, and
        // one valid with chance 100 and scaling 0. It also sets clay to 40 xp.
        String lines = "\n[treasure.minecraft_clay.none]\nchance = 100\n[treasure.minecraft_clay.bad]\nitem = \"Not An Id\"\n"
                + "[treasure.minecraft_clay.diamond]\nitem = \"minecraft:diamond\"\nchance = 100\nscaling = 0\n[xp_values.minecraft]\nclay = 40\n";
        try (AutoCloseable restore = editConfig("excavation.toml", text -> text + lines)) {
            pos = breakAt(novice, class_2246.field_10460.method_9564());
            // The novice's 35 rises to 75. Only the valid entry drops, even at level 5, and the
            // bad entries don't disturb loading, since dirt still has one treasure.
            assertEquals(35.0 + 40.0, skill(novice, Mcgather.EXCAVATION_ID).getXp());
            assertEquals(1, count(dropsAt(pos), class_1802.field_8477));
            assertEquals(1, ExcavationConfig.getDrops(class_2246.field_10566).size());
        }
    }

    @Test
    void gigaDrillArmsBuffsExpiresCoolsDownAndLapses() {
        class_3222 player = player(Mcgather.EXCAVATION_ID, 50, new class_1799(class_1802.field_8699));
        // Giga Drill arms on use and activates on the next break, buffing the held shovel to 8.
        // Exactly 60 ticks later the shovel is back to 0.
        assertEquals(class_1269.field_5812, HOST.useItem(player));
        assertEquals(List.of("You ready your shovel."), player.actionBar);
        breakAt(player, class_2246.field_10102.method_9564());
        assertEquals(8, efficiency(player.method_6047()));
        assertEquals(List.of("GIGA DRILL ACTIVATED! (3s)"), player.chat);
        assertEquals(class_1269.field_5811, HOST.useItem(player));
        HOST.tick(60);
        assertEquals(0, efficiency(player.method_6047()));
        assertEquals("Giga Drill has worn off.", player.actionBar.get(1));
        assertEquals(class_1269.field_5814, HOST.useItem(player));
        assertEquals("Giga Drill is tired (240s).", player.chat.get(1));

        class_3222 late = player(Mcgather.EXCAVATION_ID, 50, new class_1799(class_1802.field_8699));
        // The window lapses after 80 ticks just as in mining: no buff on the break, and a fresh
        // use arms again.
        HOST.useItem(late);
        HOST.tick(80);
        breakAt(late, class_2246.field_10102.method_9564());
        assertEquals(0, efficiency(late.method_6047()));
        assertEquals(class_1269.field_5812, HOST.useItem(late));
    }
}
