/*
 * Hooks right-clicks on entities so one player can feed another player from the main hand. The
 * guard chain returns PASS for anything that is not a server-side, main-hand click by a player on
 * a different player holding a non-empty stack while the feature is enabled, so normal handling
 * goes on. Once canFeed clears the cooldown, FriendFeeder does the feed. Only its SUCCESS stamps
 * the feeder's time in the shared feedCooldowns map that canFeed reads on the next try.
 */
package th.valvitra.letyourfriendeating.event;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import th.valvitra.letyourfriendeating.LetYourFriendEatingMod;
import th.valvitra.letyourfriendeating.FriendFeeder;
import th.valvitra.letyourfriendeating.util.FeedFriendUtils;

public class FeedFriendEvents {
    public static void registerEvents() {
        UseEntityCallback.EVENT.register((feeder, world, hand, entity, hitResult) -> {
            if (world == null || feeder == null || entity == null) return class_1269.field_5811;
            // The callback also fires on the logical client, but feeding and counting happen only
            // on the server.
            if (world.method_8608()) return class_1269.field_5811;
            if (hand != class_1268.field_5808) return class_1269.field_5811;
            if (!(entity instanceof class_1657 target)) return class_1269.field_5811;
            if (!(feeder instanceof class_1657)) return class_1269.field_5811;
            if (feeder == target) return class_1269.field_5811;
            if (!LetYourFriendEatingMod.getConfig().feedFriendEnabled) return class_1269.field_5811;

            if (world instanceof class_3218 serverWorld) {
                class_1799 stack = feeder.method_5998(hand);
                if (stack.method_7960()) return class_1269.field_5811;

                UUID feederId = feeder.method_5667();
                if (!FeedFriendUtils.canFeed(serverWorld, feederId)) {
                    // FAIL while cooling down keeps the click from falling through to other
                    // handlers, so the held item is not used on the target some other way.
                    return class_1269.field_5814;
                }

                // FriendFeeder registers the feed count itself after a successful feed
                if (FriendFeeder.tryFeedPlayer(feeder, target, hand) != class_1269.field_5812) return class_1269.field_5811;
                // The time is stamped only after a successful feed, so a refused or failed feed
                // does not restart the feeder's cooldown.
                FeedFriendUtils.feedCooldowns.put(feederId, System.currentTimeMillis());
                LetYourFriendEatingMod.LOGGER.info("{} fed {}. Total feeds for {}: {}", feeder.method_5477().getString(), target.method_5477().getString(), target.method_5477().getString(), FeedFriendUtils.getFeedCount(serverWorld, target.method_5667()));
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });
    }
}
