/*
 * Covers smelting and fishing in the shared test game. It checks xp and doubled output for a
 * finished smelt, fuel burn time changed by level perks and by the config's per-fuel table,
 * treasure replacing junk catches, and hooking mobs for damage, xp and configured drops.
 * HOST.smelt yields an output count and HOST.burnFuel a burn time built from the base passed in,
 * so the assertions compare against those bases. Results are read back from stack counts, mob
 * health, the chat and action bar lists, and item entities at the relevant spot.
 */
package me.andy.mcgather;

import static me.andy.mcgather.TestGame.HOST;
import static me.andy.mcgather.TestGame.area;
import static me.andy.mcgather.TestGame.count;
import static me.andy.mcgather.TestGame.dropsAt;
import static me.andy.mcgather.TestGame.editConfig;
import static me.andy.mcgather.TestGame.player;
import static me.andy.mcgather.TestGame.skill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class SmeltingFishingTest {
    private static class_1309 mob(String type, float maxHealth, class_2338 pos) {
        // The mob is centred on pos with the given max health, and its health starts there, as the
        // guarded zombie's 20 shows.
        return new class_1309(class_1299.of(type), HOST.world, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, maxHealth);
    }

    @Test
    void aFinishedSmeltGrantsXpAndMayDoubleTheOutput() {
        class_3222 novice = player(Mcgather.SMELTING_ID, 0, class_1799.field_8037);
        // Level 0 gets one output and 50 xp; level 500 gets two outputs and an action bar notice.
        assertEquals(1, HOST.smelt(novice, new class_1799(class_1802.field_8620)));
        assertEquals(50.0, skill(novice, Mcgather.SMELTING_ID).getXp());
        class_3222 expert = player(Mcgather.SMELTING_ID, 500, class_1799.field_8037);
        assertEquals(2, HOST.smelt(expert, new class_1799(class_1802.field_8620)));
        assertEquals(List.of("Prospector's Luck doubled the output!"), expert.actionBar);
    }

    @Test
    void fuelTimeGainsKindleSpiritForestFireAndEternalFlame() throws Exception {
        class_1799 stick = new class_1799(class_1802.field_8600);
        class_1799 log = new class_1799(class_2246.field_10431.method_8389());
        class_1799 charcoal = new class_1799(class_1802.field_8665);
        // A base of 100 stays at level 0 and doubles to 200 at level 25.
        assertEquals(100, HOST.burnFuel(player(Mcgather.SMELTING_ID, 0, class_1799.field_8037), stick, 100));
        assertEquals(200, HOST.burnFuel(player(Mcgather.SMELTING_ID, 25, class_1799.field_8037), stick, 100));
        class_3222 forester = player(Mcgather.SMELTING_ID, 75, class_1799.field_8037);
        // At level 75 a 300-tick fuel doubles to 600 and is announced.
        assertEquals(600, HOST.burnFuel(forester, log, 300));
        assertEquals(List.of("Forest Fire doubled the fuel!"), forester.actionBar);
        // Level 99 leaves 1600 as it is. Level 200 adds 400, the "+2 smelts", so each smelt is
        // worth 200 ticks.
        assertEquals(1600, HOST.burnFuel(player(Mcgather.SMELTING_ID, 99, class_1799.field_8037), charcoal, 1600));
        class_3222 keeper = player(Mcgather.SMELTING_ID, 200, class_1799.field_8037);
        assertEquals(2000, HOST.burnFuel(keeper, charcoal, 1600));
        assertEquals(List.of("Eternal Flame: +2 smelts."), keeper.actionBar);
        // Level 1000 doubles 1600 to 3200. The last call uses a non-fuel item, and 400 stays 400
        // even for a high-level player.
        assertEquals(3200, HOST.burnFuel(player(Mcgather.SMELTING_ID, 1000, class_1799.field_8037), charcoal, 1600));
        assertEquals(400, HOST.burnFuel(keeper, new class_1799(class_1802.field_8620), 400));
        // With the per-fuel entry of 2 for the log, a level-1000 player gets 300 × 2 = 600.
        try (AutoCloseable restore = editConfig("smelting.toml", text -> text + "\"minecraft:oak_log\" = 2\n")) {
            assertEquals(600, HOST.burnFuel(player(Mcgather.SMELTING_ID, 1000, class_1799.field_8037), log, 300));
        }
    }

    @Test
    void catchesGrantXpAndOnlyJunkIsReplacedByTreasure() {
        class_3222 player = player(Mcgather.FISHING_ID, 100, class_1799.field_8037);
        int replaced = 0;
        // Each round hooks one regular catch, which is never replaced (its count stays 1), and one
        // junk catch, whose count drops to 0 when treasure replaces it.
        for (int i = 0; i < 20; i++) {
            class_1799 cod = new class_1799(class_1802.field_8429);
            HOST.fish(player, cod, null);
            assertEquals(1, cod.method_7947());
            class_1799 bowl = new class_1799(class_1802.field_8428);
            HOST.fish(player, bowl, null);
            // 1 - count is 1 exactly when the junk stack was emptied by a replacement.
            replaced += 1 - bowl.method_7947();
        }
        // Replacement must happen sometimes but not in all 20 rounds. Each one adds one chat line
        // and one item entity at the player's block.
        assertTrue(replaced > 0 && replaced < 20);
        assertEquals(replaced, player.chat.size());
        assertTrue(player.chat.get(0).startsWith("You fished up "));
        assertEquals(replaced, dropsAt(player.method_24515()).size());
        assertTrue(skill(player, Mcgather.FISHING_ID).getLevel() > 100);

        class_3222 creative = player(Mcgather.FISHING_ID, 0, class_1799.field_8037);
        creative.setCreative(true);
        HOST.fish(creative, new class_1799(class_1802.field_8429), null);
        // In creative mode a catch gives no xp and the action bar says why.
        assertEquals(0.0, skill(creative, Mcgather.FISHING_ID).getXp());
        assertEquals(List.of("No skill XP in creative mode."), creative.actionBar);
    }

    @Test
    void hookingAMobDamagesItAndGrantsXpWithinItsLimits() {
        class_3222 player = player(Mcgather.FISHING_ID, 50, class_1799.field_8037);
        class_1309 zombie = mob("zombie", 20, area());
        class_1309 wither = mob("wither", 300, area());
        class_1309 witch = mob("witch", 1000, area());
        // The level-50 player hooks all three mobs. A level-49 player then hooks the zombie, and
        // the checks show that hook has no effect on it.
        HOST.fish(player, null, zombie);
        HOST.fish(player, null, wither);
        for (int i = 0; i < 27; i++) HOST.fish(player, null, witch);
        HOST.fish(player(Mcgather.FISHING_ID, 49, class_1799.field_8037), null, zombie);
        // The zombie goes from 20 to 15, the wither stays at 300, and the witch loses 260 over its
        // 27 hooks.
        assertEquals(List.of(15.0f, 300.0f, 740.0f), List.of(zombie.method_6032(), wither.method_6032(), witch.method_6032()));
        // All of this player's hooks together come to 27 × 75 = 2025 xp.
        assertEquals(27 * 75.0, skill(player, Mcgather.FISHING_ID).getXp());

        // A protection radius of 5 covers a mob at (0, 64, 0). It is reset before the assertions
        // so that a failing check can't leave protection on for later tests.
        HOST.world.spawnProtection = 5;
        class_1309 guarded = mob("zombie", 20, new class_2338(0, 64, 0));
        HOST.fish(player, null, guarded);
        HOST.world.spawnProtection = 0;
        assertEquals(20.0f, guarded.method_6032());
        assertEquals(List.of("You can't hook mobs here."), player.actionBar);
    }

    @Test
    void hookedMobsDropTheirConfiguredLoot() throws Exception {
        String edit = "\n[mobs_drops.minecraft]\nzombie = \"bone 2 2\"\n";
        // A base chance of 200 is used so the drop comes every time, and the zombie is mapped to
        // two bones. The shulker keeps its bundled entry and drops one item at the same spot.
        try (AutoCloseable restore = editConfig("fishing.toml", text -> text.replace("mob_drop_base_chance = 1.0", "mob_drop_base_chance = 200.0") + edit)) {
            class_3222 player = player(Mcgather.FISHING_ID, 50, class_1799.field_8037);
            class_2338 at = area();
            HOST.fish(player, null, mob("zombie", 20, at));
            HOST.fish(player, null, mob("shulker", 30, at));
            assertEquals(2, count(dropsAt(at), class_1802.field_8606));
            assertEquals(1, count(dropsAt(at), class_1802.field_8815));
            // The first chat line reports 5 damage as 2.5 hearts along with the configured drop.
            assertEquals("Hooked! 2.5 hearts of damage, dropped 2x Bone.", player.chat.get(0));
        }
    }
}
