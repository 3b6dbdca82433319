/*
 * Starts one game for all the test classes and gives them shared helpers. The helpers join players
 * with a held stack and a skill level, hand out world spots that don't overlap, break blocks
 * there, and read item and orb entities at a position. They also read and set efficiency on stacks
 * and edit config files for a while. The game starts when the class is first loaded, after the
 * previous run's directory is wiped, so each run begins with freshly copied bundled config. The
 * world, the players and the area counter persist across tests, which is why tests take fresh
 * spots and players rather than cleaning up.
 */
package me.andy.mcgather;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import host.GameHost;
import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;

import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/** The game every test shares: the mod's statics allow one start per test JVM. */
final class TestGame {
    static final Path GAME_DIR = Path.of("target", "test-game");
    static final Path CONFIG = GAME_DIR.resolve("config").resolve("McGather");
    static final GameHost HOST = start();
    /**
     * This counter is never reset, so each call moves 20 blocks further along x for the rest of
     * the run.
     */
    private static int nextArea;

    private static GameHost start() {
        try {
            if (Files.exists(GAME_DIR)) {
                try (Stream<Path> files = Files.walk(GAME_DIR)) {
                    // Reverse order puts children before their directories, so each directory is
                    // already empty when it is deleted.
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            return GameHost.start(GAME_DIR, 42L);
        } catch (IOException e) {
            // Wrapping as unchecked lets the static initialiser fail. TestGame then fails to load,
            // and every test that uses it errors.
            throw new UncheckedIOException(e);
        }
    }

    /** A player who joins holding the stack, with the given level in the skill. */
    static class_3222 player(class_2960 skill, int level, class_1799 held) {
        class_3222 player = HOST.join();
        HOST.hold(player, held);
        // The level is set after joining and holding, on the skill instance the tests later read
        // xp from.
        skill(player, skill).setLevel(level);
        return player;
    }

    static SkillInstance skill(class_3222 player, class_2960 skill) {
        return PlayerSkillHelper.getSkillData(player).getSkillInstance(skill);
    }

    /** A fresh spot of the world, away from every other test's blocks. */
    static class_2338 area() {
        // The first call gives (100, 64, 100), the second (120, 64, 100), and so on.
        return new class_2338(100 + 20 * nextArea++, 64, 100);
    }

    /** Sets the state at a fresh spot and has the player break it; returns the spot. */
    static class_2338 breakAt(class_3222 player, class_2680 state) {
        class_2338 pos = area();
        HOST.world.method_8501(pos, state);
        HOST.breakBlock(player, pos);
        return pos;
    }

    static List<class_1799> dropsAt(class_2338 pos) {
        // Only entities whose block position equals pos are matched, so items that end up in a
        // neighbouring block are not counted.
        return HOST.world.entities.stream().filter(e -> e instanceof class_1542 && e.method_24515().equals(pos))
                .map(e -> ((class_1542) e).method_6983()).toList();
    }

    static int count(List<class_1799> stacks, net.minecraft.class_1792 item) {
        // Stack counts of the item are summed, so two stacks of 1 count as 2.
        return stacks.stream().filter(s -> s.method_31574(item)).mapToInt(class_1799::method_7947).sum();
    }

    static List<class_1303> orbsAt(class_2338 pos) {
        return HOST.world.entities.stream().filter(e -> e instanceof class_1303 && e.method_24515().equals(pos)).map(e -> (class_1303) e).toList();
    }

    private static class_6880<class_1887> efficiencyEntry() {
        // The enchantment entry is looked up in the world's registry on every call.
        return HOST.world.method_30349().method_30530(class_7924.field_41265).method_46747(class_1893.field_9131);
    }

    static int efficiency(class_1799 stack) {
        // A stack with no enchantment component reads through the empty default and gives 0.
        return stack.method_58695(class_9334.field_49633, class_9304.field_49385).method_57536(efficiencyEntry());
    }

    static class_1799 withEfficiency(class_1799 stack, int level) {
        // The builder starts empty and its result replaces the whole component, so any other
        // enchantments on the stack are dropped.
        class_9304.class_9305 builder = new class_9304.class_9305(class_9304.field_49385);
        builder.method_57547(efficiencyEntry(), level);
        stack.method_57379(class_9334.field_49633, builder.method_57549());
        return stack;
    }

    /** Edits a config file and reloads; the returned action puts the file back and reloads again. */
    static AutoCloseable editConfig(String file, UnaryOperator<String> edit) throws IOException {
        Path path = CONFIG.resolve(file);
        // The original text is kept so the returned action can write it back exactly.
        String original = Files.readString(path);
        Files.writeString(path, edit.apply(original));
        // Reloading right away makes the edit take effect before the caller's assertions. If
        // edit.apply throws, nothing is written.
        HOST.reload();
        return () -> {
            Files.writeString(path, original);
            HOST.reload();
        };
    }
}
