/*
 * Exercises the woodcutting skill through the shared test host. Each test builds blocks in the
 * host's world, acts as a player holding one item, and checks blocks, drops, XP, messages and
 * ability state. The Tree Feller test relies on an exact order of right-click, break and tick
 * counts, because felling spreads over server ticks.
 */
package me.andy.mcgather;

import static me.andy.mcgather.TestGame.HOST;
import static me.andy.mcgather.TestGame.area;
import static me.andy.mcgather.TestGame.breakAt;
import static me.andy.mcgather.TestGame.count;
import static me.andy.mcgather.TestGame.dropsAt;
import static me.andy.mcgather.TestGame.orbsAt;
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
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class WoodcuttingTest {
    private static final class_2248 LOG = class_2246.field_10431;
    private static final class_2248 LEAVES = class_2246.field_10503;

    /**
     * Checks whether the block state at pos belongs to the given block.
     */
    private static boolean is(class_2338 pos, class_2248 block) {
        return HOST.world.method_8320(pos).method_27852(block);
    }

    @Test
    void treeFellerFellsLogsLayerByLayerThenLeaves() {
        class_3222 player = player(Mcgather.WOODCUTTING_ID, 50, new class_1799(class_1802.field_8475));
        class_2338 base = area();
        for (int y = 0; y < 4; y++) HOST.world.method_8501(base.method_10069(0, y, 0), LOG.method_9564());
        // Puts leaves in the empty spots of the 3x2x3 box at heights 3 and 4, skipping the trunk's
        // top log. method_10062 makes the position immutable, because method_10097 reuses one
        // mutable position.
        for (class_2338 pos : class_2338.method_10097(base.method_10069(-1, 3, -1), base.method_10069(1, 4, 1))) {
            if (HOST.world.method_8320(pos).method_26215()) HOST.world.method_8501(pos.method_10062(), LEAVES.method_9564());
        }
        // This log touches the trunk but is marked player-placed by HOST.place, so felling must
        // leave it.
        class_2338 placed = base.method_10069(1, 1, 0);
        HOST.place(player, placed, LOG.method_9564());

        // The first right-click only readies the ability and the break activates it. A right-click
        // while it is active gives field_5811.
        assertEquals(class_1269.field_5812, HOST.useItem(player));
        assertEquals(List.of("You ready your axe."), player.actionBar);
        HOST.breakBlock(player, base);
        assertEquals(List.of("TREE FELLER ACTIVATED!"), player.chat);
        assertEquals(class_1269.field_5811, HOST.useItem(player));

        // One tick later the log above the base is gone but the next log and the leaves remain.
        // The leaves still stand after 21 ticks, so logs fall before leaves. After 41 ticks only
        // the placed log is left.
        HOST.tick(1);
        assertTrue(HOST.world.method_8320(base.method_10084()).method_26215());
        assertTrue(is(base.method_10069(0, 2, 0), LOG) && is(base.method_10069(1, 3, 0), LEAVES));
        HOST.tick(20);
        assertTrue(is(base.method_10069(1, 3, 0), LEAVES));
        HOST.tick(20);
        for (class_2338 pos : class_2338.method_10097(base.method_10069(-1, 0, -1), base.method_10069(1, 4, 1))) {
            assertEquals(pos.equals(placed), is(pos, LOG) || is(pos, LEAVES), pos.toString());
        }
        assertEquals(3, player.method_6047().method_7919());
        // Four trunk logs at 50 each; the placed log adds nothing.
        assertEquals(4 * 50.0, skill(player, Mcgather.WOODCUTTING_ID).getXp());
        assertTrue(count(dropsAt(base.method_10069(0, 3, 0)), LOG.method_8389()) >= 1);

        // The ability still reports ready after 1+20+20+78 = 119 ticks, and one tick later it
        // wears off and is not ready. So the cooldown end is set when the ability ends. The
        // wear-off text is the second action-bar message.
        HOST.tick(78);
        assertTrue(skill(player, Mcgather.WOODCUTTING_ID).isAbilityReady(HOST.world.method_8510()));
        HOST.tick(1);
        assertEquals("Tree Feller has worn off.", player.actionBar.get(1));
        assertFalse(skill(player, Mcgather.WOODCUTTING_ID).isAbilityReady(HOST.world.method_8510()));
    }

    @Test
    void logsAndLeavesGrantXpAndDropOnceBelowTheDoubleDropLevel() {
        class_3222 player = player(Mcgather.WOODCUTTING_ID, 0, new class_1799(class_1802.field_8475));
        // The 52.5 XP checked below comes only from the natural log and leaves. The placed log and
        // the creative-mode break add none.
        assertEquals(1, count(dropsAt(breakAt(player, LOG.method_9564())), LOG.method_8389()));
        breakAt(player, LEAVES.method_9564());
        class_2338 placed = area();
        HOST.place(player, placed, LOG.method_9564());
        HOST.breakBlock(player, placed);
        player.setCreative(true);
        breakAt(player, LOG.method_9564());
        assertEquals(52.5, skill(player, Mcgather.WOODCUTTING_ID).getXp());
        assertEquals(List.of("No skill XP in creative mode."), player.actionBar);
    }

    @Test
    void highLevelsDoubleLogsScavengeNetherBlocksAndDropOrbs() {
        class_3222 player = player(Mcgather.WOODCUTTING_ID, 1000, new class_1799(class_1802.field_8475));
        assertEquals(2, count(dropsAt(breakAt(player, LOG.method_9564())), LOG.method_8389()));
        class_2338 pos = area();
        // The block is reset and broken a hundred times, giving the drop and orb checks many
        // tries.
        for (int i = 0; i < 100; i++) {
            HOST.world.method_8501(pos, class_2246.field_10541.method_9564());
            HOST.breakBlock(player, pos);
        }
        assertTrue(count(dropsAt(pos), class_1802.field_8397) > 0);
        assertFalse(orbsAt(pos).isEmpty());
    }

    @Test
    void anUnusedTreeFellerRequestLapses() {
        class_3222 player = player(Mcgather.WOODCUTTING_ID, 50, new class_1799(class_1802.field_8475));
        HOST.useItem(player);
        // 80 ticks between readying and breaking are enough for the request to lapse, so no
        // activation message is sent.
        HOST.tick(80);
        breakAt(player, LOG.method_9564());
        assertTrue(player.chat.isEmpty());
    }
}
