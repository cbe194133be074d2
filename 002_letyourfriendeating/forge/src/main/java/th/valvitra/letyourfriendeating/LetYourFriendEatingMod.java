package th.valvitra.letyourfriendeating;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import th.valvitra.letyourfriendeating.config.FeedFriendSettings;
import th.valvitra.letyourfriendeating.handler.FriendFeeder;

// Main mod class for Feed Friend on Forge
@Mod(LetYourFriendEatingMod.MOD_ID)
public class LetYourFriendEatingMod {
    // Mod ID
    public static final String MOD_ID = "letyourfriendeating";

    // Map to track feed cooldowns for each player
    public static final Map<UUID, Long> feedCooldowns = new HashMap<>();

    // Constructor for mod initialization. The key handlers register themselves through
    // @Mod.EventBusSubscriber.
    public LetYourFriendEatingMod() {
        FeedFriendSettings.load();
        MinecraftForge.EVENT_BUS.addListener(FriendFeeder::tryFeedEvent);
    }

    public static int getFeedCooldownGlobal() {
        return FeedFriendSettings.getGlobalFeedCooldown();
    }

    public static boolean isFeedFriendEnabled() {
        return FeedFriendSettings.isFeedFriendEnabled();
    }
}
