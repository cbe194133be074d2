/*
 * Lets a player feed the food in their hand to another player by interacting with them, and counts
 * how often each player has been fed. A use-entity handler passes player targets to tryFeedPlayer,
 * which checks the food, the target's hunger value and a per-feeder cooldown. It then calls
 * feedPlayer, applyFoodEffects and playFoodEffects in that order before raising the count and
 * shrinking the stack. The static enable flag, cooldown map and count map are shared by the
 * handler and the /feedfriend toggle and stats commands.
 */
package th.valvitra.letyourfriendeating;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4174;

public class LetYourFriendEatingMain implements ModInitializer {
    public static final String MOD_ID = "letyourfriendeating";
    /**
     * Read on every interaction, so a change from the toggle command applies at once; when false
     * the handler passes without calling tryFeedPlayer.
     */
    public static boolean feedFriendEnabled = true;

    /**
     * Last accepted feed time per feeder, in System.currentTimeMillis() units; entries are
     * overwritten, never removed here.
     */
    private static final java.util.Map<UUID, Long> feedCooldowns = new java.util.HashMap<>();
    /**
     * Times each target has been fed; a player with no entry counts as 0 through getFeedCount.
     */
    private static final java.util.Map<UUID, Integer> feedCounts = new java.util.HashMap<>();

    public static int getFeedCount(UUID playerId) {
        return feedCounts.getOrDefault(playerId, 0);
    }

    /**
     * The returned map is a read-only view of feedCounts, so it shows later increments but cannot
     * be used to change them.
     */
    public static java.util.Map<UUID, Integer> getFeedCountsView() {
        return java.util.Collections.unmodifiableMap(feedCounts);
    }

    @Override
    public void onInitialize() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (!feedFriendEnabled) return class_1269.field_5811;
            // Feeding runs only for player targets and only when world.method_8608() is false; any
            // other entity falls through to field_5811.
            if (entity instanceof class_1657 target && !world.method_8608()) {
                class_1269 result = tryFeedPlayer(player, target, hand);
                // Anything other than field_5812 from tryFeedPlayer is reported as field_5811.
                return result == class_1269.field_5812 ? class_1269.field_5812 : class_1269.field_5811;
            }
            return class_1269.field_5811;
        });

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("feedfriend")
                .then(class_2170.method_9247("toggle")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> {
                        // One static flag shared by every player, so toggling affects everyone at
                        // once; only operators may run it.
                        feedFriendEnabled = !feedFriendEnabled;
                        context.getSource().method_9226(() -> class_2561.method_43470("Feed Friend toggled " + (feedFriendEnabled ? "ON" : "OFF")), false);
                        return 1;
                    })
                )
                .then(class_2170.method_9247("stats")
                    .executes(context -> {
                        // Without a player argument the command reads the count of the player who
                        // ran it.
                        class_3222 player = context.getSource().method_9207();
                        int count = getFeedCount(player.method_5667());
                        context.getSource().method_9226(() -> class_2561.method_43470("You have been fed " + count + " time(s)."), false);
                        return 1;
                    })
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(context -> {
                            class_3222 target = class_2186.method_9315(context, "player");
                            int count = getFeedCount(target.method_5667());
                            context.getSource().method_9226(() -> class_2561.method_43470(target.method_5820() + " has been fed " + count + " time(s)."), false);
                            return 1;
                        })
                    )
                )
            );
        });
    }

    private static class_1269 tryFeedPlayer(class_1657 feeder, class_1657 target, class_1268 hand) {
        class_1799 stack = feeder.method_5998(hand);
        // Interacting with yourself passes before any food or cooldown check, so it never starts a
        // cooldown.
        if (feeder.equals(target)) {
            return class_1269.field_5811;
        }

        if (!stack.method_7960() && stack.method_7909().method_19263()) {
            class_4174 food = stack.method_7909().method_19264();
            // Only food whose target value from method_7586 is below 20 goes on; otherwise nothing
            // changes and the cooldown is left alone.
            if (food != null && target.method_7344().method_7586() < 20) {
                // Check cooldown (500ms per feeder)
                long currentTime = System.currentTimeMillis();
                UUID feederId = feeder.method_5667();
                if (feedCooldowns.containsKey(feederId)) {
                    long lastTime = feedCooldowns.get(feederId);
                    // Example: last feed at 1000 and now 1300 gives 300, below 500, so it is
                    // rejected and the stored time stays 1000; at 1500 the gap is 500, not below
                    // 500, so it goes through and 1500 is stored.
                    if (currentTime - lastTime < 500) {
                        return class_1269.field_5811;
                    }
                }
                feedCooldowns.put(feederId, currentTime);

                feedPlayer(target, food);
                applyFoodEffects(target, food, stack);
                playFoodEffects(target);
                // Update feed count for target
                UUID targetId = target.method_5667();
                // The first feed of a target stores 1, because the missing entry defaults to 0.
                feedCounts.put(targetId, feedCounts.getOrDefault(targetId, 0) + 1);

                // The stack shrinks by one unless feeder.method_7337() is true.
                if (!feeder.method_7337()) {
                    stack.method_7934(1);
                }
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }

    private static void feedPlayer(class_1657 target, class_4174 food) {
        int nutrition = food.method_19230();
        float saturation = food.method_19231();
        // Nutrition and saturation come straight from the held item's food data.
        target.method_7344().method_7585(nutrition, saturation);
    }

    private static void applyFoodEffects(class_1657 target, class_4174 food, class_1799 stack) {
        List<Pair<class_1293, Float>> statusEffects = food.method_19235();
        if (statusEffects != null) {
            for (Pair<class_1293, Float> effectPair : statusEffects) {
                class_1293 effect = effectPair.getFirst();
                float chance = effectPair.getSecond();
                // Each listed effect gets its own roll; with chance 0.3 a roll of 0.2 applies it
                // and 0.4 does not.
                if (effect != null && target.method_6051().method_43057() < chance) {
                    // The target is given a new effect instance built from the listed one.
                    target.method_6092(new class_1293(effect));
                }
            }

            // Occasional extra particles
            if (target.method_6051().method_43057() < 0.05f && target.method_5770() instanceof class_3218 serverWorld) {
                // Spawns 5 particles centred one block above the target's position, with 0.5 on
                // each axis and 0.0 as the last argument.
                serverWorld.method_14199(class_2398.field_11201, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 5, 0.5, 0.5, 0.5, 0.0);
            }
        }
    }

    private static void playFoodEffects(class_1657 target) {
        // The sound plays at the target, not the feeder, for every accepted feed.
        target.method_5783(class_3417.field_19149, 1.0f, 1.0f);

        if (target.method_5770() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11211, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 5, 0.5, 0.5, 0.5, 0.0);
        }
    }
}
