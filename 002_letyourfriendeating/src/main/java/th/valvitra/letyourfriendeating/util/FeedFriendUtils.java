/*
 * Reads feed counts through FeedFriendState and decides whether a feeder is off cooldown. Cooldown
 * timestamps live only in the static in-memory feedCooldowns map, which FeedFriendEvents fills, so
 * they are lost when the server process restarts.
 */
package th.valvitra.letyourfriendeating.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3218;

import th.valvitra.letyourfriendeating.LetYourFriendEatingConfig;
import th.valvitra.letyourfriendeating.LetYourFriendEatingMod;
import th.valvitra.letyourfriendeating.FeedFriendState;

public class FeedFriendUtils {
    public static final Map<UUID, Long> feedCooldowns = new HashMap<>();

    public static int getFeedCount(class_3218 world, UUID playerId) {
        return FeedFriendState.get(world).getFeedCount(playerId);
    }

    public static void registerFeedAction(class_3218 world, UUID targetId) {
        FeedFriendState.get(world).addFeed(targetId);
    }

    /**
     * Example: in SCALING mode with cooldownMs 1000, a feeder whose own UUID has 3 recorded feeds
     * waits 1600 ms. If the last feed was at t=10000 and the retry comes at t=11200, then 1200 <
     * 1600 and the feed is refused. A feeder with no stored timestamp is always allowed.
     */
    public static boolean canFeed(class_3218 world, UUID feederId) {
        var config = LetYourFriendEatingMod.getConfig();
        long now = System.currentTimeMillis();
        long effectiveCooldown = config.cooldownMs;
        if (config.cooldownMode == LetYourFriendEatingConfig.CooldownMode.SCALING) {
            // Every recorded feed of this player adds 200 ms to the cooldown
            int feeds = getFeedCount(world, feederId);
            effectiveCooldown += feeds * 200;
        }
        Long last = feedCooldowns.get(feederId);
        if (last != null) {
            if (now - last < effectiveCooldown) {
                return false;
            }
        }
        return true;
    }
}
