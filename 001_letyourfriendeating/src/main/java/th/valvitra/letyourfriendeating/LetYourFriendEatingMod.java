/*
 * Connects the feeding feature to the server: it loads the config, registers a use-entity handler
 * and the /feedfriend commands, and holds the cooldown logic. A click on another player passes the
 * null, side, hand, type, self and enabled checks, then canFeed, then FriendFeeder.tryFeedPlayer.
 * That call feeds the target and calls registerFeedAction, which raises the target's count in
 * FeedFriendState. Only after that is the feeder's timestamp stored. The static config and
 * feedCooldowns are shared by the handler and all commands, and config stays null until
 * onInitialize runs.
 */
package th.valvitra.letyourfriendeating;

import com.mojang.brigadier.arguments.LongArgumentType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.Toml4jConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LetYourFriendEatingMod implements ModInitializer {
    public static final String MOD_ID = "letyourfriendeating";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Assigned once in onInitialize. After that the toggle and cooldown commands change this same
     * object, and FriendFeeder reads it through getConfig.
     */
    private static LetYourFriendEatingConfig config;

    // Last feed time (ms) per feeder, kept in memory
    private static final Map<UUID, Long> feedCooldowns = new HashMap<>();

    @Override
    public void onInitialize() {
        // Register config
        AutoConfig.register(LetYourFriendEatingConfig.class, Toml4jConfigSerializer::new);
        // This holder instance is the one the commands later change and save, so edits reach the
        // TOML file.
        config = AutoConfig.getConfigHolder(LetYourFriendEatingConfig.class).getConfig();

        LOGGER.info("{} initialized with feedFriendEnabled={} and cooldownMs={}ms", MOD_ID, config.feedFriendEnabled, config.cooldownMs);

        // Register the feeding interaction (server authoritative)
        UseEntityCallback.EVENT.register((feeder, world, hand, entity, hitResult) -> {
            if (world == null || feeder == null || entity == null) return class_1269.field_5811;

            // When method_8608 reports true the handler stops here. The later class_3218 check
            // also requires a server world.
            if (world.method_8608()) {
                return class_1269.field_5811;
            }

            // Only field_5808 proceeds, so a click made with the other hand is passed on
            // untouched.
            if (hand != class_1268.field_5808) return class_1269.field_5811;

            if (!(entity instanceof class_1657 target)) return class_1269.field_5811;
            if (!(feeder instanceof class_1657)) return class_1269.field_5811;

            if (feeder == target) {
                return class_1269.field_5811;
            }

            if (!config.feedFriendEnabled) {
                return class_1269.field_5811;
            }

            if (!(world instanceof class_3218 serverWorld)) return class_1269.field_5811;

            UUID feederId = feeder.method_5667();
            // A feeder still on cooldown gets field_5814, not the field_5811 used for every other
            // rejection.
            if (!canFeed(serverWorld, feederId)) {
                return class_1269.field_5814;
            }

            // The feed count is registered by FriendFeeder after a successful feed
            if (FriendFeeder.tryFeedPlayer(feeder, target, hand) != class_1269.field_5812) return class_1269.field_5811;
            // Stamped only after a successful feed. A click with no food, or on a target that
            // cannot eat, does not restart the cooldown.
            feedCooldowns.put(feederId, System.currentTimeMillis());

            // The count is read after FriendFeeder has already incremented it, so it includes this
            // feed.
            LOGGER.info("{} fed {}. Total feeds for {}: {}", feeder.method_5477().getString(), target.method_5477().getString(), target.method_5477().getString(), getFeedCount(serverWorld, target.method_5667()));

            return class_1269.field_5812;
        });

        // Command registration
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("feedfriend")
                    .then(class_2170.method_9247("stats")
                            .requires(src -> true)
                            .executes(ctx -> {
                                // With no argument, the command reports the caller's own count
                                // from their current world.
                                class_3222 player = ctx.getSource().method_9207();
                                class_3218 world = player.method_51469();
                                int count = getFeedCount(world, player.method_5667());
                                ctx.getSource().method_9226(() -> class_2561.method_43470("You have been fed " + count + " time(s)."), false);
                                LOGGER.info("{} checked their feed stats: {}", player.method_5477().getString(), count);
                                return 1;
                            })
                            .then(class_2170.method_9244("player", class_2186.method_9305())
                                    .requires(src -> true)
                                    .executes(ctx -> {
                                        class_3222 target = class_2186.method_9315(ctx, "player");
                                        // Counts come from the FeedFriendState of the target's
                                        // current world. A player fed in one world is not counted
                                        // in another.
                                        class_3218 world = target.method_51469();
                                        int count = getFeedCount(world, target.method_5667());
                                        ctx.getSource().method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " has been fed " + count + " time(s)."), false);
                                        LOGGER.info("{} checked feed stats for {}: {}", ctx.getSource().method_9214(), target.method_5477().getString(), count);
                                        return 1;
                                    })
                            )
                    )
                    .then(class_2170.method_9247("toggle")
                            .requires(src -> src.method_9259(2))
                            .executes(ctx -> {
                                // method_9214 supplies the name shown in the broadcast and the
                                // log.
                                String toggler = ctx.getSource().method_9214();
                                // Pass MinecraftServer to toggle so it can broadcast to all players
                                toggleFeedFriendEnabled(ctx.getSource().method_9211(), toggler);
                                return 1;
                            })
                    )
                    .then(class_2170.method_9247("cooldown")
                            .then(class_2170.method_9244("ms", LongArgumentType.longArg(0))
                                    .requires(src -> src.method_9259(2))
                                    .executes(ctx -> {
                                        // longArg(0) rejects negative values before this runs, so
                                        // ms is at least 0.
                                        long ms = LongArgumentType.getLong(ctx,"ms");
                                        // set cooldown and broadcast via helper which saves config to toml
                                        setCooldownMs(ctx.getSource().method_9211(), ms, ctx.getSource().method_9214());
                                        // The caller gets this reply in addition to the broadcast
                                        // sent to every player by setCooldownMs.
                                        ctx.getSource().method_9226(() -> class_2561.method_43470("[FeedFriend] Set cooldown to " + ms + " ms."), false);
                                        return 1;
                                    })
                            )
                    )
            );
        });
    }

    public static int getFeedCount(class_3218 world, UUID playerId) {
        return FeedFriendState.get(world).getFeedCount(playerId);
    }

    /**
     * Keyed by the target, so the count measures how often a player was fed, not how often they
     * fed others.
     */
    public static void registerFeedAction(class_3218 world, UUID targetId) {
        FeedFriendState.get(world).addFeed(targetId);
    }

    /**
     * In SCALING mode the delay grows with how often the feeder has been fed, not how often they
     * fed others. Example: cooldownMs 700 and 3 recorded feeds give 700 + 3*200 = 1300 ms. A feed
     * 1000 ms after the last one is refused, and one at 1300 ms is allowed.
     */
    public static boolean canFeed(class_3218 world, UUID feederId) {
        long now = System.currentTimeMillis();
        long effectiveCooldown = config.cooldownMs;
        if (config.cooldownMode == LetYourFriendEatingConfig.CooldownMode.SCALING) {
            int feeds = getFeedCount(world, feederId);
            effectiveCooldown += feeds * 200;
        }
        Long last = feedCooldowns.get(feederId);
        // The comparison is strictly less than, so an elapsed time exactly equal to the cooldown
        // passes.
        if (last != null && (now - last) < effectiveCooldown) {
            return false;
        }
        return true;
    }

    public static LetYourFriendEatingConfig getConfig() {
        return config;
    }

    // Accepts MinecraftServer so we can broadcast to players; saves config
    public static void toggleFeedFriendEnabled(MinecraftServer server, String togglerName) {
        // Flips the in-memory flag first, so the feeding handler and FriendFeeder see the change
        // at once, then saves it to disk.
        config.feedFriendEnabled = !config.feedFriendEnabled;
        // save config
        AutoConfig.getConfigHolder(LetYourFriendEatingConfig.class).save();

        String state = config.feedFriendEnabled ? "enabled" : "disabled";
        String message = "[FeedFriend] Feature " + state + " by " + togglerName;
        // broadcast to all players (visible in-game and logged)
        server.method_3760().method_14571().forEach(p -> p.method_7353(class_2561.method_43470(message), false));
        LOGGER.info("FeedFriend {} by {}", state, togglerName);
    }

    // Persists cooldown change to config and broadcasts
    public static void setCooldownMs(MinecraftServer server, long ms, String setterName) {
        // No bounds are checked here; the command's longArg(0) is the only limit on ms.
        config.cooldownMs = ms;
        // save config
        AutoConfig.getConfigHolder(LetYourFriendEatingConfig.class).save();

        String message = "[FeedFriend] Cooldown set to " + ms + " ms by " + setterName;
        // Sent to each player in the server's player list at this moment.
        server.method_3760().method_14571().forEach(p -> p.method_7353(class_2561.method_43470(message), false));
        LOGGER.info("Cooldown set to {} ms by {}", ms, setterName);
    }
}
