package th.valvitra.letyourfriendeating;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

// Handles saving and loading of Feed Friend mod settings
public class FeedFriendSettings {
    // Path to the settings file
    private static final Path FILE = Path.of("config", "letyourfriendeating-settings.json");
    // Google Gson instance for JSON serialization
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Whether feeding friends is enabled
    private static boolean feedFriendEnabled = true;
    // Global cooldown between feedings (ms)
    private static int globalFeedCooldown = 600; // default 600 ms

    // Get whether feeding friends is enabled
    public static boolean isFeedFriendEnabled() {
        return feedFriendEnabled;
    }
    // Set whether feeding friends is enabled
    public static void setFeedFriendEnabled(boolean enabled) {
        feedFriendEnabled = enabled;
        // Each setter rewrites the whole file at once. A failed write is only logged, and the new
        // value stays in memory.
        save();
    }

    // Get the global feed cooldown (ms)
    public static int getGlobalFeedCooldown() {
        return globalFeedCooldown;
    }
    // Set the global feed cooldown (ms)
    public static void setGlobalFeedCooldown(int cooldown) {
        // Any int is stored here. Only the config screen field limits it, to 0–60000.
        globalFeedCooldown = cooldown;
        save();
    }

    // Load settings from file
    public static void load() {
        if (Files.exists(FILE)) {
            try {
                String json = Files.readString(FILE);
                // Gson builds Data without running its constructor, so a field missing from the
                // file loads as false or 0, not the defaults. An empty file gives null, which
                // keeps the current values.
                Data data = GSON.fromJson(json, Data.class);
                if (data != null) {
                    feedFriendEnabled = data.feedFriendEnabled;
                    globalFeedCooldown = data.globalFeedCooldown;
                }
            } catch (IOException | JsonSyntaxException e) {
                // ถ้าอ่านไม่ได้ ให้ใช้ค่า default
                System.err.println("[FeedFriendSettings] Failed to load settings: " + e.getMessage());
            }
        } else {
            // With no file yet, the current defaults are written out so there is one to edit.
            save(); // สร้างไฟล์เริ่มต้น
        }
    }

    // Save settings to file
    public static void save() {
        try {
            // Creates the config folder if it is absent. The path is relative to the working
            // directory.
            Files.createDirectories(FILE.getParent());
            Data data = new Data(feedFriendEnabled, globalFeedCooldown);
            String json = GSON.toJson(data);
            Files.writeString(FILE, json);
        } catch (IOException e) {
            System.err.println("[FeedFriendSettings] Failed to save settings: " + e.getMessage());
        }
    }

    // Internal data structure for settings
    private static class Data {
        boolean feedFriendEnabled;
        int globalFeedCooldown;
        Data(boolean enabled, int cooldown) {
            this.feedFriendEnabled = enabled;
            this.globalFeedCooldown = cooldown;
        }
    }
}
