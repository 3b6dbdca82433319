/*
 * Exercises the plumbing that all the gathering skills share, using the one shared test game. It
 * covers config reload through editConfig, message routing by mode with placeholder filling, and
 * restoring tools whose efficiency a super ability raised. Each config edit runs in a
 * try-with-resources block, so the file and the reloaded state are put back when the block ends.
 * Assertions inside a block therefore see the edited config, and those after it see the restored
 * one.
 */
package me.andy.mcgather;

import static me.andy.mcgather.TestGame.HOST;
import static me.andy.mcgather.TestGame.area;
import static me.andy.mcgather.TestGame.efficiency;
import static me.andy.mcgather.TestGame.editConfig;
import static me.andy.mcgather.TestGame.player;
import static me.andy.mcgather.TestGame.skill;
import static me.andy.mcgather.TestGame.withEfficiency;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import me.andy.mcgather.config.ConfigManager;
import me.andy.mcgather.config.ExcavationConfig;
import me.andy.mcgather.util.ItemSnapshotHelper;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class CoreJobsTest {
    @Test
    void reloadRestoresBuffedToolsAndAppliesChangedFiles() throws Exception {
        // A level-0 mining player holds a tool with efficiency 3. applySuperAbility then raises it
        // to 8 and marks it buffed, which gives the reload below something to undo.
        class_3222 player = player(Mcgather.MINING_ID, 0, withEfficiency(new class_1799(class_1802.field_8377), 3));
        ItemSnapshotHelper.applySuperAbility(player, player.method_6047(), 8);
        class_2338 pos = area();
        // The edit appends an xp entry that gives stone 75 xp. The single reload must both undo
        // the buff (efficiency back to 3, no longer buffed) and make the new value take effect.
        try (AutoCloseable restore = editConfig("mining.toml", text -> text + "\n[xp_values.minecraft]\nstone = 75.0\n")) {
            assertEquals(3, efficiency(player.method_6047()));
            assertFalse(ItemSnapshotHelper.isBuffed(player.method_6047()));
            HOST.world.method_8501(pos, class_2246.field_10340.method_9564());
            HOST.breakBlock(player, pos);
            // The player started at zero xp, so one stone break gives exactly 75.0 only if the
            // changed file was read.
            assertEquals(75.0, skill(player, Mcgather.MINING_ID).getXp());
        }
        // Moving the glowstone treasure from the dirt table to the clay table empties dirt's drop
        // list after the reload and gives clay one entry.
        try (AutoCloseable restore = editConfig("excavation.toml", text -> text.replace("[treasure.minecraft_dirt.glowstone]", "[treasure.minecraft_clay.glowstone]"))) {
            assertTrue(ExcavationConfig.getDrops(class_2246.field_10566).isEmpty());
            assertEquals(1, ExcavationConfig.getDrops(class_2246.field_10460).size());
        }
        // Closing the block wrote the original file back and reloaded, so dirt has its one
        // treasure again.
        assertEquals(1, ExcavationConfig.getDrops(class_2246.field_10566).size());
    }

    @Test
    void messagesFollowTheModeAndFillPlaceholders() throws Exception {
        // test.both defines both channels, and %missing% gets no value from the map so it stays
        // literal. test.empty has an empty chat line and no action bar line, so sending it records
        // nothing.
        String lines = "\n[test.both]\nmsg_chat = \"&aChat %who% %missing%\"\nmsg_actionbar = \"&eBar %who%\"\n[test.empty]\nmsg_chat = \"\"\n";
        try (AutoCloseable restore = editConfig("formatting.toml", text -> text + lines)) {
            class_3222 player = HOST.join();
            ConfigManager.sendMessage(player, "test.both.msg", Map.of("who", "Andy"));
            ConfigManager.sendMessage(player, "test.empty.msg", Map.of());
            // Under the bundled BOTH mode, test.both reaches both lists without its &a and &e
            // codes, and test.empty adds no line.
            assertEquals(List.of("Chat Andy %missing%"), player.chat);
            assertEquals(List.of("Bar Andy"), player.actionBar);
            for (String mode : List.of("CHAT", "ACTIONBAR")) {
                // Each mode gets a fresh player, so lines sent earlier don't end up in the lists
                // being checked.
                try (AutoCloseable main = editConfig("mcgather.toml", text -> text.replace("message_mode = \"BOTH\"", "message_mode = \"" + mode + "\""))) {
                    class_3222 other = HOST.join();
                    // A null placeholder map leaves %who% unreplaced as well.
                    ConfigManager.sendMessage(other, "test.both.msg", null);
                    assertEquals(mode.equals("CHAT") ? List.of("Chat %who% %missing%") : List.of(), other.chat);
                    assertEquals(mode.equals("CHAT") ? List.of() : List.of("Bar %who%"), other.actionBar);
                }
            }
        }
    }

    @Test
    void joinAndLeaveRestoreBuffedTools() {
        // The held tool has efficiency 3, and the second stack put in slot 5 starts with no
        // enchantments at all.
        class_3222 player = player(Mcgather.EXCAVATION_ID, 0, withEfficiency(new class_1799(class_1802.field_8250), 3));
        class_1799 plain = new class_1799(class_1802.field_8377);
        player.method_31548().method_5447(5, plain);
        ItemSnapshotHelper.applySuperAbility(player, player.method_6047(), 8);
        ItemSnapshotHelper.applySuperAbility(player, plain, 8);
        assertEquals(8, efficiency(plain));
        // Leaving restores both buffed stacks, the held one and the one in the inventory. The
        // plain stack returns to zero efficiency, and its component, read with the empty default,
        // equals that default.
        HOST.leave(player);
        assertEquals(3, efficiency(player.method_6047()));
        assertEquals(0, efficiency(plain));
        assertTrue(plain.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().equals(class_9279.field_49302.method_57461()));

        // Joining restores in the same way: buffing the plain stack again and rejoining brings it
        // back to zero.
        ItemSnapshotHelper.applySuperAbility(player, plain, 8);
        assertEquals(8, efficiency(plain));
        HOST.join(player);
        assertEquals(0, efficiency(plain));
    }
}
