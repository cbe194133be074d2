/*
 * Entry point that NeoForge constructs once. It loads settings from disk, listens for entity
 * interactions and command registration on the game bus, and registers KeybindHandler on the mod
 * bus. Its static methods forward to FeedFriendSettings, so each change made through them is
 * written to the settings file. feedCooldowns holds in memory the last feed time per feeder UUID
 * and is read and written by FriendFeeder.
 */
package th.valvitra.letyourfriendeating;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import th.valvitra.letyourfriendeating.commands.FeedFriendCommand;

// Main mod class for Feed Friend
@Mod(LetYourFriendEatingMod.MOD_ID)
public class LetYourFriendEatingMod {
    // Mod ID
    public static final String MOD_ID = "letyourfriendeating";
    // Logger instance
    private static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    // Map to track feed cooldowns for each player
    public static final Map<UUID, Long> feedCooldowns = new HashMap<>();

    // Constructor for mod initialization
    public LetYourFriendEatingMod() {
        // โหลด settings ตอนเริ่ม mod
        FeedFriendSettings.load();

        // Event bus สำหรับ game events
        NeoForge.EVENT_BUS.addListener(this::onEntityInteract);
        // Commands are re-registered each time the game fires RegisterCommandsEvent.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);

        // Event bus สำหรับ mod events
        ModContainer container = ModLoadingContext.get().getActiveContainer();
        IEventBus modEventBus = container.getEventBus();
        // Passing the class subscribes its static @SubscribeEvent method, so the key mapping is
        // registered at load time.
        modEventBus.register(KeybindHandler.class);
    }

    /**
     * The setter saves immediately, so a new cooldown persists across restarts.
     */
    public static void setFeedCooldownGlobal(int cooldown) {
        FeedFriendSettings.setGlobalFeedCooldown(cooldown);
    }

    public static int getFeedCooldownGlobal() {
        return FeedFriendSettings.getGlobalFeedCooldown();
    }

    /**
     * Toggle Feed Friend feature
     *
     * @return new state (true = enabled)
     */
    public static boolean toggleFeedFriendEnabled() {
        // Reads, negates and saves; if the feature was enabled, false is written to the file and
        // returned.
        boolean newValue = !FeedFriendSettings.isFeedFriendEnabled();
        FeedFriendSettings.setFeedFriendEnabled(newValue);
        return newValue;
    }

    public static boolean isFeedFriendEnabled() {
        return FeedFriendSettings.isFeedFriendEnabled();
    }

    /**
     * A null ID is ignored; an existing entry is overwritten with the new time.
     */
    public static void setFeedCooldown(UUID playerId, long time) {
        if (playerId != null) {
            feedCooldowns.put(playerId, time);
        }
    }

    // Register commands
    private void onRegisterCommands(RegisterCommandsEvent event) {
        if (event != null && event.getDispatcher() != null) {
            event.getDispatcher().register(FeedFriendCommand.register());
        }
    }

    // Handle entity interaction events
    private void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event == null) return;
        // All feeding checks, including the enabled flag and the side, happen inside FriendFeeder.
        FriendFeeder.tryFeedEvent(event);
    }
}
