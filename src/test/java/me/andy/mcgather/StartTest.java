/*
 * Checks what starting the mod in the shared game leaves behind. The bundled config files are
 * copied unchanged; skills and subcommands are registered in a fixed order; the smelting hooks and
 * the gathering API are in place. It also checks data generation output, per-skill colours, and
 * skill info and the xp curve read from config. The @BeforeAll only touches HOST, which makes
 * TestGame start the game before any test here runs.
 */
package me.andy.mcgather;

import static me.andy.mcgather.TestGame.HOST;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;
import java.util.Optional;

import me.andy.mccore.Mccore;
import me.andy.mccore.api.ISkill;
import me.andy.mccore.api.McCoreSmeltingRegistry;
import me.andy.mccore.api.SkillAPI;
import me.andy.mcgather.api.GatheringAPI;
import me.andy.mcgather.config.XpLevelingCurve;
import me.andy.mcgather.skills.SmeltingHooksImpl;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1259;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * These are the base names of the bundled config files, each compared byte for byte with its
     * copy in the config folder.
     */
    private static final List<String> FILES = List.of("mcgather", "formatting", "mining", "woodcutting", "excavation", "herbalism", "fishing", "smelting");

    @BeforeAll
    static void start() {
        assertTrue(HOST != null);
    }

    @Test
    void startFillsTheConfigFolderAndRegistersEverything() throws Exception {
        for (String name : FILES) {
            byte[] bundled = StartTest.class.getResourceAsStream("/mcgather/" + name + ".toml").readAllBytes();
            assertArrayEquals(bundled, Files.readAllBytes(TestGame.CONFIG.resolve(name + ".toml")), name);
        }
        // Order is asserted for skills and for subcommand keys, so changing the registration order
        // breaks this test.
        assertEquals(List.of(Mcgather.MINING_ID, Mcgather.WOODCUTTING_ID, Mcgather.EXCAVATION_ID, Mcgather.HERBALISM_ID, Mcgather.SMELTING_ID, Mcgather.FISHING_ID),
                SkillAPI.getSkills().stream().map(ISkill::getID).toList());
        assertEquals(List.of("mining", "woodcutting", "excavation", "herbalism", "smelting", "fishing"), List.copyOf(Mccore.getSubCommands().keySet()));
        assertInstanceOf(SmeltingHooksImpl.class, McCoreSmeltingRegistry.getHooks().get(0));
        assertTrue(GatheringAPI.getInstance().isPresent());
    }

    @Test
    void dataGenerationCreatesOneEmptyPack() {
        FabricDataGenerator generator = HOST.runDataGeneration();
        assertEquals(1, generator.packs.size());
        assertTrue(generator.packs.get(0).providers.isEmpty());
    }

    @Test
    void gatheringApiGivesToolTiersAndKeepsTheFirstInstance() {
        GatheringAPI api = GatheringAPI.getInstance().orElseThrow();
        // Seven items map to tiers 1, 2, 3, 3, 4, 5 and 0: two different items share tier 3, and
        // the last item gets 0.
        assertEquals(List.of(1, 2, 3, 3, 4, 5, 0), List.of(class_1802.field_8647, class_1802.field_8062, class_1802.field_8403, class_1802.field_61338,
                class_1802.field_8527, class_1802.field_22023, class_1802.field_8600).stream().map(item -> api.getToolGatheringTier(new class_1799(item))).toList());
        assertEquals(Optional.empty(), api.getSalvageValue(new class_1799(class_1802.field_8377)));
        // Registering a second implementation leaves the first instance in place.
        GatheringAPI.register(stack -> 9);
        assertSame(api, GatheringAPI.getInstance().orElseThrow());
    }

    @Test
    void skillColoursComeThroughTheColourProvider() {
        // Colours come back in the same order as the registered skills. The mob hooking id and a
        // null id both fall back to one shared colour.
        assertEquals(List.of(class_1259.class_1260.field_5784, class_1259.class_1260.field_5785, class_1259.class_1260.field_5782,
                class_1259.class_1260.field_5788, class_1259.class_1260.field_5783, class_1259.class_1260.field_5780),
                SkillAPI.getSkills().stream().map(skill -> SkillAPI.getColor(skill.getID())).toList());
        assertEquals(class_1259.class_1260.field_5786, SkillAPI.getColor(Mcgather.MOB_HOOKING_ID));
        assertEquals(class_1259.class_1260.field_5786, SkillAPI.getColor(null));
    }

    @Test
    void skillInfoAndCurveFollowTheConfig() {
        ISkill woodcutting = SkillAPI.getSkill(Mcgather.WOODCUTTING_ID);
        assertEquals("Woodcutting", woodcutting.getDisplayName());
        assertEquals(List.of("Double Drops 25", "Tree Feller 50", "Nether Scavenger 50", "XP Orb Drop 75"),
                woodcutting.getAbilities().stream().map(a -> a.name() + " " + a.unlockLevel()).toList());
        // For woodcutting at level 10 the curve gives 1020 + 10 × 42 = 1440. A null skill gets
        // 2040 at the same level.
        assertEquals(1020.0 + 10 * 42.0, XpLevelingCurve.getXpToNextLevel(woodcutting, 10));
        assertEquals(2040.0, XpLevelingCurve.getXpToNextLevel(null, 10));
        assertEquals(new class_2960("mcgather", "fishing"), SkillAPI.getSkill(Mcgather.FISHING_ID).getID());
    }
}
