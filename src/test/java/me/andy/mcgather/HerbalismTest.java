/*
 * Drives the herbalism skill through the shared test game. It covers breaking crops and stacked
 * columns, right-click harvests, the Green Thumb conversion with seeds, and Sneaky Growth ageing
 * nearby plants while the player sneaks. The helpers at the top build and read crops by age
 * through the state's single property. Each scenario takes fresh spots from area() so blocks from
 * other tests don't interfere. The xp expectations are sums of per-block values, so the number and
 * order of breaks and clicks matter.
 */
package me.andy.mcgather;

import static me.andy.mcgather.TestGame.HOST;
import static me.andy.mcgather.TestGame.area;
import static me.andy.mcgather.TestGame.breakAt;
import static me.andy.mcgather.TestGame.count;
import static me.andy.mcgather.TestGame.dropsAt;
import static me.andy.mcgather.TestGame.player;
import static me.andy.mcgather.TestGame.skill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_3830;
import net.minecraft.class_4481;
import net.minecraft.class_5803;
import org.junit.jupiter.api.Test;

class HerbalismTest {
    /**
     * This is the crop block every crop scenario uses; the tests treat age 7 as ripe.
     */
    private static final class_2248 WHEAT = class_2246.field_10293;

    /** The age property, the only one a crop has. */
    @SuppressWarnings("unchecked")
    private static class_2769<Integer> ageProperty(class_2680 state) {
        return (class_2769<Integer>) state.method_28501().iterator().next();
    }

    private static class_2680 aged(class_2248 block, int age) {
        // The property and the base both come from the default state, so the result differs from
        // the default only in its age.
        return block.method_9564().method_11657(ageProperty(block.method_9564()), age);
    }

    private static int age(class_2338 pos) {
        // Reads the live world state, so during ticking it shows the growth reached so far.
        class_2680 state = HOST.world.method_8320(pos);
        return state.method_11654(ageProperty(state));
    }

    @Test
    void breakingPlantsGrantsXpCountsColumnsAndDoublesProduceButNotSeeds() {
        class_3222 player = player(Mcgather.HERBALISM_ID, 0, class_1799.field_8037);
        // A ripe crop broken at level 0 drops one produce and one seed, in that order, with no
        // doubling.
        class_2338 pos = breakAt(player, aged(WHEAT, 7));
        assertEquals(List.of(WHEAT.method_8389(), class_1802.field_8317), dropsAt(pos).stream().map(class_1799::method_7909).toList());
        class_2338 cane = area();
        // This builds a three-high column; breaking its bottom block counts all three blocks for
        // xp.
        for (int y = 0; y < 3; y++) HOST.world.method_8501(cane.method_10069(0, y, 0), class_2246.field_10424.method_9564());
        HOST.breakBlock(player, cane);
        class_2338 placed = area();
        // HOST.place marks the block as player-placed, so breaking it adds nothing to the total
        // below.
        HOST.place(player, placed, aged(WHEAT, 7));
        HOST.breakBlock(player, placed);
        // 56 comes from the ripe crop and 98 from each of the three column blocks: 56 + 294 = 350.
        assertEquals(56.0 + 3 * 98.0, skill(player, Mcgather.HERBALISM_ID).getXp());

        class_3222 expert = player(Mcgather.HERBALISM_ID, 1000, class_1799.field_8037);
        pos = breakAt(expert, aged(WHEAT, 7));
        // At level 1000 the produce doubles to 2, while the seed stays at 1.
        assertEquals(2, count(dropsAt(pos), WHEAT.method_8389()));
        assertEquals(1, count(dropsAt(pos), class_1802.field_8317));
    }

    @Test
    void rightClickHarvestsGrantXp() {
        class_3222 player = player(Mcgather.HERBALISM_ID, 0, new class_1799(class_1802.field_8469));
        // Five states each get one click: four with raised growth or flag values and a final one
        // at stage 2.
        for (class_2680 state : List.of(class_2246.field_16999.method_9564().method_11657(class_3830.field_17000, 3),
                class_2246.field_28676.method_9564().method_11657(class_5803.field_28688, true),
                class_2246.field_20421.method_9564().method_11657(class_4481.field_20420, 5),
                class_2246.field_20422.method_9564().method_11657(class_4481.field_20420, 4),
                class_2246.field_16999.method_9564().method_11657(class_3830.field_17000, 2))) {
            class_2338 pos = area();
            HOST.world.method_8501(pos, state);
            HOST.useBlock(player, pos);
        }
        class_2338 ripe = area();
        HOST.world.method_8501(ripe, class_2246.field_16999.method_9564().method_11657(class_3830.field_17000, 3));
        // The sixth click is made while sneaking, on a fresh copy of the first state.
        player.method_5660(true);
        HOST.useBlock(player, ripe);
        // All six clicks together must add up to exactly 42 + 42 + 210 = 294 xp.
        assertEquals(42.0 + 42.0 + 210.0, skill(player, Mcgather.HERBALISM_ID).getXp());
    }

    @Test
    void greenThumbConvertsAtTheLevelChanceOrSaysItFailed() {
        class_3222 player = player(Mcgather.HERBALISM_ID, 250, new class_1799(class_1802.field_8317, 2));
        class_2338 pos = area();
        HOST.world.method_8501(pos, class_2246.field_10445.method_9564());
        // A click without sneaking gives a different result from the sneaking click that follows.
        // Only the sneaking click converts the block, uses one of the two seeds and grants 15 xp.
        assertEquals(class_1269.field_5811, HOST.useBlock(player, pos));
        player.method_5660(true);
        assertEquals(class_1269.field_5812, HOST.useBlock(player, pos));
        assertTrue(HOST.world.method_8320(pos).method_27852(class_2246.field_9989));
        assertEquals(1, player.method_6047().method_7947());
        assertEquals(15.0, skill(player, Mcgather.HERBALISM_ID).getXp());

        // At level 0 the chance fails. The block stays as it was, no seed is used, and the failure
        // appears on the action bar, yet the use returns the same result as a success.
        class_3222 novice = player(Mcgather.HERBALISM_ID, 0, new class_1799(class_1802.field_8317, 2));
        novice.method_5660(true);
        // The same spot is reused; setting the block overwrites the one converted above.
        HOST.world.method_8501(pos, class_2246.field_10566.method_9564());
        assertEquals(class_1269.field_5812, HOST.useBlock(novice, pos));
        assertTrue(HOST.world.method_8320(pos).method_27852(class_2246.field_10566));
        assertEquals(2, novice.method_6047().method_7947());
        assertEquals(List.of("Green Thumb failed."), novice.actionBar);
    }

    @Test
    void sneakyGrowthGrowsPlantsAroundASneakingPlayerUpToTheCap() {
        class_3222 player = player(Mcgather.HERBALISM_ID, 50, new class_1799(class_1802.field_8609));
        class_2338 center = area();
        // Centring the player on the spot keeps the crop one block away on x and the cactus column
        // in reach.
        player.setPos(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 0.5);
        class_2338 crop = center.method_10069(1, 0, 0);
        // The crop gets a supporting block beneath it before the crop itself is placed.
        HOST.world.method_8501(crop.method_10074(), class_2246.field_10362.method_9564());
        HOST.world.method_8501(crop, WHEAT.method_9564());
        class_2338 cactus = center.method_10069(-1, -1, 0);
        // The column starts one below centre and is three blocks high. After the ability ends, the
        // block above it must still be air, which shows the cap holds.
        for (int y = 0; y < 3; y++) HOST.world.method_8501(cactus.method_10069(0, y, 0), class_2246.field_10029.method_9564());

        // The first use arms the ability. Sneaking on the next tick activates it, and a use while
        // it is active returns the other result.
        assertEquals(class_1269.field_5812, HOST.useItem(player));
        assertEquals(List.of("You ready your hoe. Sneak to grow."), player.actionBar);
        player.method_5660(true);
        HOST.tick(1);
        assertEquals(List.of("SNEAKY GROWTH ACTIVATED!"), player.chat);
        assertEquals(class_1269.field_5811, HOST.useItem(player));
        HOST.tick(1);
        assertTrue(age(crop) > 0);
        // After 1 + 1 + 59 ticks the crop has reached age 7, the ability has worn off (second
        // action bar line), and it is no longer ready.
        HOST.tick(59);
        assertEquals(7, age(crop));
        assertTrue(HOST.world.method_8320(cactus.method_10069(0, 3, 0)).method_26215());
        assertEquals("Sneaky Growth has worn off.", player.actionBar.get(1));
        assertFalse(skill(player, Mcgather.HERBALISM_ID).isAbilityReady(HOST.world.method_8510()));

        // This player arms the ability but only sneaks 80 ticks later, when the ready window has
        // lapsed, so no activation message appears.
        class_3222 late = player(Mcgather.HERBALISM_ID, 50, new class_1799(class_1802.field_8609));
        HOST.useItem(late);
        HOST.tick(80);
        late.method_5660(true);
        HOST.tick(1);
        assertTrue(late.chat.isEmpty());
    }
}
