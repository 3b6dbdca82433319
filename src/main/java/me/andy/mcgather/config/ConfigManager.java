/*
 * Owns the McGather TOML files: one main file, one formatting file and one per skill, held in
 * static fields that every getter reads. init resolves the folder and calls load; until it runs,
 * and for any file that failed to load, getters return the caller's default. reload swaps in fresh
 * file objects and rebuilds the excavation treasure table. sendMessage renders formatting
 * templates into chat or action-bar messages.
 */
package me.andy.mcgather.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import me.andy.mccore.util.ColorUtils;
import me.andy.mcgather.util.ItemSnapshotHelper;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ConfigManager {

    private static Path configFolder;
    private static CommentedFileConfig mainConfig;
    private static CommentedFileConfig formattingConfig;
    /**
     * Keyed by lower-case skill name, which getSkillSetting matches by lowercasing its argument; a
     * value is null when that file failed to load.
     */
    private static final Map<String, CommentedFileConfig> skillConfigs = new HashMap<>();

    public static void init() {
        configFolder = FabricLoader.getInstance().getConfigDir().resolve("McGather");

        // Creates the folder and any missing parents before load resolves files inside it.
        if (!configFolder.toFile().exists()) {
            configFolder.toFile().mkdirs();
        }

        load();
    }

    public static void reload(MinecraftServer server) {
        if (server != null) {
            // Runs the inventory cleanup for each entry of server.method_3760().method_14571()
            // before files change; a null server skips this step.
            server.method_3760().method_14571().forEach(ItemSnapshotHelper::cleanupInventory);
        }

        skillConfigs.clear();

        load();
        // Must follow load, because the treasure table is read from the freshly loaded excavation
        // config.
        ExcavationConfig.loadTreasureFromConfig();
        System.out.println("[McGather] Configuration reloaded.");
    }

    public static void load() {
        mainConfig = setupConfig("mcgather.toml", "/mcgather/mcgather.toml");
        formattingConfig = setupConfig("formatting.toml", "/mcgather/formatting.toml");

        // These six names are the only skill keys getSkillSetting can find.
        String[] skills = {"mining", "woodcutting", "excavation", "herbalism", "fishing", "smelting"};
        for (String skill : skills) {
            skillConfigs.put(skill, setupConfig(skill + ".toml", "/mcgather/" + skill + ".toml"));
        }
    }

    private static CommentedFileConfig setupConfig(String fileName, String resourcePath) {
        try {
            // defaultResource supplies the bundled file when none exists on disk, autosave writes
            // changes back, and preserveInsertionOrder keeps the file's key order.
            CommentedFileConfig config = CommentedFileConfig.builder(configFolder.resolve(fileName))
                    .defaultResource(resourcePath)
                    .autosave()
                    .preserveInsertionOrder()
                    .build();

            config.load();
            return config;
        } catch (Exception e) {
            System.err.println("[McGather] Failed to load config: " + fileName);
            return null;
        }
    }

    public static <T> T getGlobal(String path, T defaultValue) {
        if (mainConfig == null) return defaultValue;
        // The cast is unchecked. A whole number where the default is a Double is read as a Double;
        // a stored value of another type is returned as-is and fails only where the caller uses it.
        return asDefaultType(mainConfig.getOrElse(path, defaultValue), defaultValue);
    }

    /**
     * Example: getSkillSetting("Fishing", "treasure.base_chance", 20.0) reads the fishing file; a
     * missing file or key yields 20.0, and a stored 30 comes back as 30.0.
     */
    public static <T> T getSkillSetting(String skill, String path, T defaultValue) {
        CommentedFileConfig config = skillConfigs.get(skill.toLowerCase());
        if (config == null) return defaultValue;
        return asDefaultType(config.getOrElse(path, defaultValue), defaultValue);
    }

    /** TOML reads 50 as a whole number, so where the caller's default is a Double it is read as one. */
    @SuppressWarnings("unchecked")
    private static <T> T asDefaultType(Object value, T defaultValue) {
        return (T) (defaultValue instanceof Double && value instanceof Number n ? (Object) n.doubleValue() : value);
    }

    public static void sendMessage(class_3222 player, String key, Map<String, String> placeholders) {
        if (formattingConfig == null) return;

        // A missing file or key means BOTH; toUpperCase makes the mode case-insensitive.
        String mode = (mainConfig != null) ? mainConfig.getOrElse("general.message_mode", "BOTH") : "BOTH";
        mode = mode.toUpperCase();

        // BOTH needs its own check because it contains neither word; a mode such as CHAT_ACTIONBAR
        // matches both branches, and an unknown mode sends nothing.
        if (mode.contains("CHAT") || mode.equals("BOTH")) {
            // Templates are looked up as <key>_chat and <key>_actionbar; a missing or empty
            // template skips that channel.
            String msg = formattingConfig.get(key + "_chat");
            if (msg != null && !msg.isEmpty()) {
                player.method_7353(ColorUtils.parse(replacePlaceholders(msg, placeholders)), false);
            }
        }

        if (mode.contains("ACTIONBAR") || mode.equals("BOTH")) {
            String msg = formattingConfig.get(key + "_actionbar");
            if (msg != null && !msg.isEmpty()) {
                player.method_7353(ColorUtils.parse(replacePlaceholders(msg, placeholders)), true);
            }
        }
    }

    private static String replacePlaceholders(String text, Map<String, String> placeholders) {
        if (text == null) return "";
        if (placeholders == null) return text;
        String result = text;
        // Each %name% marker is replaced literally, e.g. "Level %level%" with level=12 gives
        // "Level 12"; entries apply in map order, so a value that itself holds a marker can be
        // replaced again by a later entry.
        for (Map.Entry<String, String> e : placeholders.entrySet()) {
            result = result.replace("%" + e.getKey() + "%", e.getValue());
        }
        return result;
    }
}
