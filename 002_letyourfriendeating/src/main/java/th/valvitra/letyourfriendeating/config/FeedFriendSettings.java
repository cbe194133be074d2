/*
 * Holds two process-wide settings, a feature toggle and a feed cooldown, in static fields and
 * mirrors them to a pretty-printed JSON file under the config directory. load copies the file's
 * values into the fields, or writes the current values out when the file is absent. Each setter
 * rewrites the whole file at once through save. Data is the on-disk shape, so its field names are
 * the JSON keys. I/O and JSON syntax failures are logged at info level, and the in-memory values
 * stay in use.
 */
package th.valvitra.letyourfriendeating.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FeedFriendSettings {
    private static final Logger LOGGER = LogManager.getLogger(FeedFriendSettings.class);
    /**
     * Relative path, so it resolves against the process working directory.
     */
    private static final Path FILE = Path.of("config", "letyourfriendeating-settings.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static boolean feedFriendEnabled = true;
    /**
     * These defaults apply until load finds a file. The config screen labels the cooldown in
     * milliseconds and offers the same 600 as its reset value.
     */
    private static int globalFeedCooldown = 600;

    public static boolean isFeedFriendEnabled() {
        return feedFriendEnabled;
    }
    public static void setFeedFriendEnabled(boolean enabled) {
        feedFriendEnabled = enabled;
        save();
    }

    public static int getGlobalFeedCooldown() {
        return globalFeedCooldown;
    }
    public static void setGlobalFeedCooldown(int cooldown) {
        globalFeedCooldown = cooldown;
        save();
    }

    public static void load() {
        if (Files.exists(FILE)) {
            try {
                String json = Files.readString(FILE);
                Data data = GSON.fromJson(json, Data.class);
                // fromJson returns null for empty input such as a blank file, and the fields then
                // keep their current values. A key missing from a non-empty file comes through as
                // false or 0 and is copied over.
                if (data != null) {
                    feedFriendEnabled = data.feedFriendEnabled;
                    globalFeedCooldown = data.globalFeedCooldown;
                }
            } catch (IOException | JsonSyntaxException e) {
                LOGGER.info("[FeedFriendSettings] Failed to load settings: {}", e.getMessage());
            }
        } else {
            // On first run this writes the current values, so the file exists afterwards.
            save();
        }
    }

    public static void save() {
        try {
            // Creates the config directory if needed. Files.writeString then creates or truncates
            // the file.
            Files.createDirectories(FILE.getParent());
            Data data = new Data(feedFriendEnabled, globalFeedCooldown);
            String json = GSON.toJson(data);
            Files.writeString(FILE, json);
        } catch (IOException e) {
            LOGGER.info("[FeedFriendSettings] Failed to save settings: {}", e.getMessage());
        }
    }

    private static class Data {
        boolean feedFriendEnabled;
        int globalFeedCooldown;
        Data(boolean enabled, int cooldown) {
            this.feedFriendEnabled = enabled;
            this.globalFeedCooldown = cooldown;
        }
    }
}
