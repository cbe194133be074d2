/*
 * Registers the /feedfriend command tree with Brigadier whenever the command registration event
 * fires. The stats branch reads feed counts from the per-world saved state through
 * FeedFriendUtils, either for the caller or for a named player, and replies only to the caller.
 * The toggle and cooldown branches need permission level 2. They change the shared mod config,
 * save it through AutoConfig, announce the change to every online player and log it. Nothing here
 * enforces the flag or the cooldown: FeedFriendEvents reads feedFriendEnabled and
 * FeedFriendUtils.canFeed reads the cooldown values.
 */
package th.valvitra.letyourfriendeating.command;

import com.mojang.brigadier.arguments.LongArgumentType;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import th.valvitra.letyourfriendeating.LetYourFriendEatingConfig;
import th.valvitra.letyourfriendeating.LetYourFriendEatingMod;
import th.valvitra.letyourfriendeating.util.FeedFriendUtils;

public class FeedFriendCommands {

    /**
     * Call this once during initialisation, because each call adds another listener that registers
     * the same tree again.
     */
    public static void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                class_2170.method_9247("feedfriend")
                    .then(class_2170.method_9247("stats")
                        .executes(ctx -> {
                            // With no argument the count is looked up by the executing player's
                            // own UUID, in the world that player is currently in. The reply goes
                            // to the caller only and is not broadcast to operators (false).
                            class_3222 player = ctx.getSource().method_9207();
                            class_3218 world = player.method_51469();
                            int count = FeedFriendUtils.getFeedCount(world, player.method_5667());
                            ctx.getSource().method_9226(() -> class_2561.method_43470("You have been fed " + count + " time(s)."), false);
                            LetYourFriendEatingMod.LOGGER.info("{} checked their feed stats: {}", player.method_5477().getString(), count);
                            return 1;
                        })
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                            .executes(ctx -> {
                                // No permission check sits on this branch, so any source may read
                                // another player's count. It comes from the target's current
                                // world, so that world's saved state decides the number.
                                class_3222 target = class_2186.method_9315(ctx, "player");
                                class_3218 world = target.method_51469();
                                int count = FeedFriendUtils.getFeedCount(world, target.method_5667());
                                ctx.getSource().method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " has been fed " + count + " time(s)."), false);
                                LetYourFriendEatingMod.LOGGER.info("{} checked feed stats for {}: {}", ctx.getSource().method_9214(), target.method_5477().getString(), count);
                                return 1;
                            })))
                    .then(class_2170.method_9247("toggle")
                        .requires(src -> src.method_9259(2))
                        .executes(ctx -> {
                            toggleFeedFriendEnabled(ctx.getSource().method_9211(), ctx.getSource().method_9214());
                            return 1;
                        }))
                    .then(class_2170.method_9247("cooldown")
                        .then(class_2170.method_9244("ms", LongArgumentType.longArg(0))
                            .requires(src -> src.method_9259(2))
                            .executes(ctx -> {
                                long ms = LongArgumentType.getLong(ctx, "ms");
                                setCooldownMs(ctx.getSource().method_9211(), ms, ctx.getSource().method_9214());
                                // This reply is sent on top of the broadcast in setCooldownMs, so
                                // a caller who is an online player sees both messages.
                                ctx.getSource().method_9226(() -> class_2561.method_43470("[FeedFriend] Set cooldown to " + ms + " ms."), false);
                                return 1;
                            })))
            );
        });
    }

    /**
     * Flips the global feedFriendEnabled flag and saves the config so the new value outlasts a
     * restart. togglerName is the command source's name, which need not be a player.
     */
    private static void toggleFeedFriendEnabled(MinecraftServer server, String togglerName) {
        LetYourFriendEatingConfig config = LetYourFriendEatingMod.getConfig();
        config.feedFriendEnabled = !config.feedFriendEnabled;
        AutoConfig.getConfigHolder(LetYourFriendEatingConfig.class).save();
        String state = config.feedFriendEnabled ? "enabled" : "disabled";
        String message = "[FeedFriend] Feature " + state + " by " + togglerName;
        // The broadcast reaches every player currently online, the caller included, as a chat
        // message rather than overlay text (false).
        server.method_3760().method_14571().forEach(p ->
            p.method_7353(class_2561.method_43470(message), false)
        );
        LetYourFriendEatingMod.LOGGER.info("FeedFriend {} by {}", state, togglerName);
    }

    /**
     * The new base cooldown applies from the next canFeed check. Timestamps already stored in
     * feedCooldowns are measured against it, so raising it can block again a player whose wait had
     * already ended.
     */
    private static void setCooldownMs(MinecraftServer server, long ms, String setterName) {
        LetYourFriendEatingConfig config = LetYourFriendEatingMod.getConfig();
        config.cooldownMs = ms;
        AutoConfig.getConfigHolder(LetYourFriendEatingConfig.class).save();
        String message = "[FeedFriend] Cooldown set to " + ms + " ms by " + setterName;
        server.method_3760().method_14571().forEach(p ->
            p.method_7353(class_2561.method_43470(message), false)
        );
        LetYourFriendEatingMod.LOGGER.info("Cooldown set to {} ms by {}", ms, setterName);
    }
}
