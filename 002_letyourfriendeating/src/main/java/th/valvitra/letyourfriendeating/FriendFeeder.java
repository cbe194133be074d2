/*
 * Lets a player feed the food in their hand to another player by right-clicking them. tryFeedEvent
 * narrows the interaction event to server-side, player-on-player clicks while the feature is
 * enabled, then hands off to tryFeedPlayer, which checks the held item, the target's hunger and a
 * per-feeder cooldown kept in the shared LetYourFriendEatingMod.feedCooldowns map. A feed adds the
 * food's nutrition and saturation, runs its consume effects, plays a burp and particles, and
 * removes one item unless the feeder is in creative mode.
 */
package th.valvitra.letyourfriendeating;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class FriendFeeder {

    public static void tryFeedEvent(PlayerInteractEvent.EntityInteract event) {
        if (event == null) return;
        if (event.getEntity() instanceof Player feeder) {
            if (LetYourFriendEatingMod.isFeedFriendEnabled() && event.getTarget() instanceof Player target) {
                // ป้องกัน client processing เมื่อไม่ใช่ server side
                if (!feeder.level().isClientSide()) {
                    // The result is stored even when it is PASS, so the event reports whether the
                    // click was used for feeding.
                    event.setCancellationResult(tryFeedPlayer(feeder, target, event.getHand()));
                    // A feed cancels the event, so the game takes its result and uses the item no further.
                    if (event.getCancellationResult() == InteractionResult.SUCCESS) event.setCanceled(true);
                }
            }
        }
    }

    private static InteractionResult tryFeedPlayer(Player feeder, Player target, InteractionHand hand) {
        if (feeder == null || target == null || hand == null) return InteractionResult.PASS;

        ItemStack stack = feeder.getItemInHand(hand);
        // A food level of 20 or more means the target's hunger bar is full, so nothing is fed;
        // self-feeding and non-food items also pass to normal handling.
        if (stack.isEmpty() || feeder == target || stack.get(DataComponents.FOOD) == null || target.getFoodData().getFoodLevel() >= 20) {
            return InteractionResult.PASS;
        }

        // Wall-clock milliseconds, matching the cooldown setting's unit.
        long currentTime = System.currentTimeMillis();

        // เช็ค cooldown เฉพาะบน server
        if (feeder.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            Map<UUID, Long> cooldowns = LetYourFriendEatingMod.feedCooldowns;
            UUID feederId = feeder.getUUID();
            // A feeder with no entry yet has never fed anyone, so the first feed skips the
            // cooldown check.
            if (cooldowns.containsKey(feederId)) {
                Long lastTime = cooldowns.get(feederId);
                // For example, a last feed at 10,000 ms, a current time of 10,400 ms and a 600 ms
                // cooldown give 400 < 600, so the click passes and no time is recorded.
                if (lastTime != null && (currentTime - lastTime < LetYourFriendEatingMod.getFeedCooldownGlobal())) {
                    return InteractionResult.PASS; // cooldown ยังไม่หมด
                }
            }

            // อัปเดต cooldown
            cooldowns.put(feederId, currentTime);

            // The cooldown is stamped before feeding, so the next click measures from this
            // attempt.
            feedPlayer(target, stack);
            applyFoodEffects(target, stack);
            playFoodEffects(target);

            // Creative feeders keep their item; everyone else loses one per feed.
            if (!feeder.isCreative()) {
                stack.shrink(1);
            }

            return InteractionResult.SUCCESS;
        }

        // Reached only when the feeder's level is not a ServerLevel, so nothing is eaten or
        // recorded.
        return InteractionResult.PASS;
    }

    private static void feedPlayer(Player target, ItemStack stack) {
        var food = stack.get(DataComponents.FOOD);
        if (food != null) {
            // Uses the nutrition and saturation values from the item's FOOD component, as if the
            // target ate it.
            target.getFoodData().eat(food.nutrition(), food.saturation());
        }
    }

    private static void applyFoodEffects(Player target, ItemStack stack) {
        if (target == null || stack == null) return;

        var consumable = stack.get(DataComponents.CONSUMABLE);
        if (consumable != null) {
            RandomSource random = target.getRandom();
            // Status-effect entries are rolled against their probability; any other consume effect
            // is applied to the target unconditionally.
            for (ConsumeEffect effect : consumable.onConsumeEffects()) {
                // สุ่ม effect ตาม probability
                if (effect instanceof ApplyStatusEffectsConsumeEffect applyEffect) {
                    float chance = applyEffect.probability();
                    // nextFloat returns a value in [0, 1), so a probability of 1.0 always applies
                    // and 0.3 applies about three times in ten.
                    if (random.nextFloat() < chance) {
                        applyEffect.effects().forEach(target::addEffect);
                    }
                } else {
                    effect.apply(target.level(), stack, target);
                }
            }

            // particle ฟรี ๆ 5%
            if (random.nextFloat() < 0.05f && target.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                // Hearts appear only on about 5% of feeds, and only for items that have a
                // CONSUMABLE component.
                serverLevel.sendParticles(
                        ParticleTypes.HEART,
                        target.getX(), target.getY() + 1.0, target.getZ(),
                        5, 0.5, 0.5, 0.5, 0.0
                );
            }
        }
    }

    private static void playFoodEffects(Player target) {
        if (target == null) return;

        // Play the burp sound, ignoring any failure
        try {
            // The sound is played at the target, who is the player that ate.
            target.playSound(SoundEvents.PLAYER_BURP, 1.0F, 1.0F);
        } catch (Exception ignored) {
        }

        // particle สำหรับ animation
        if (target.level() instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.HAPPY_VILLAGER,
                    target.getX(), target.getY() + 1.0, target.getZ(),
                    5, 0.5, 0.5, 0.5, 0.0
            );
        }
    }
}
