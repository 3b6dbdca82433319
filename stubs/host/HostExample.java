/*
 * The host example: starts the game with the mod in ./run, joins one player who breaks a stone
 * block with a diamond pickaxe, and prints what the mod did.
 */
package host;

import java.nio.file.Path;

import me.andy.mccore.api.PlayerSkillHelper;
import me.andy.mccore.api.SkillInstance;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class HostExample {
    public static void main(String[] args) throws Exception {
        GameHost host = GameHost.start(Path.of(args.length > 0 ? args[0] : "run"), 0L);
        class_3222 player = host.join();
        host.hold(player, new class_1799(class_1802.field_8377));
        class_2338 pos = new class_2338(2, 64, 2);
        host.world.method_8501(pos, class_2246.field_10340.method_9564());
        host.breakBlock(player, pos);

        SkillInstance mining = PlayerSkillHelper.getSkillData(player).getSkillInstance(class_2960.method_60655("mcgather", "mining"));
        System.out.println("Broke stone at " + pos + " with a diamond pickaxe.");
        System.out.println("Mining XP: " + mining.getXp() + " (level " + mining.getLevel() + ")");
        System.out.println("Dropped: " + host.droppedItems());
        player.chat.forEach(line -> System.out.println("Chat: " + line));
        player.actionBar.forEach(line -> System.out.println("Action bar: " + line));
    }
}
