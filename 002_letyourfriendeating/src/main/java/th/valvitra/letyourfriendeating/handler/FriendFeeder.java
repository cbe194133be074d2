/*
 * Lets a player use a held item on another player to feed them. tryFeedEvent filters the
 * interaction event and hands it to tryFeedPlayer, which returns PASS at the first failed check
 * and then enforces a per-feeder cooldown stored in LetYourFriendEatingMod.feedCooldowns. After
 * that it takes either the milk path (calls m_21219_ on the target, plays a sound, replaces the
 * held stack) or the food path (m_38707_ with the food values, food effects, sound and particles,
 * one item used up). Every success adds one to the target's count in the level's
 * FeedCountsManager.
 */
package th.valvitra.letyourfriendeating.handler;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

import th.valvitra.letyourfriendeating.LetYourFriendEatingMod;
import th.valvitra.letyourfriendeating.manager.FeedCountsManager;

public class FriendFeeder {

    /**
     * A disabled feature or a non-player target leaves the event untouched. Otherwise the feed
     * result becomes the event's cancellation result, and a feed cancels the event.
     */
    public static void tryFeedEvent(PlayerInteractEvent.EntityInteract event) {
        if (event == null) return;
        Player feeder = event.getEntity();
        if (feeder == null) return;
        if (!LetYourFriendEatingMod.isFeedFriendEnabled()) {
            return;
        }
        // Runs only when event.getLevel().m_5776_() is false. tryFeedPlayer additionally requires
        // the feeder's level to be a ServerLevel.
        if (event.getTarget() instanceof Player target && !event.getLevel().m_5776_()) {
            InteractionResult result = tryFeedPlayer(feeder, target, event.getHand());
            event.setCancellationResult(result);
            if (result == InteractionResult.SUCCESS) event.setCanceled(true);
        }
    }

    private static InteractionResult tryFeedPlayer(Player feeder, Player target, InteractionHand hand) {
        if (feeder == null || target == null || hand == null) return InteractionResult.PASS;
        ItemStack stack = feeder.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        // Using the item on oneself returns PASS and is left to normal handling.
        if (feeder == target) return InteractionResult.PASS;
        // Only stacks whose item gives true from m_41472_, or isMilk stacks, go further.
        if (!(stack.m_41720_().m_41472_() || isMilk(stack))) {
            return InteractionResult.PASS;
        }
        if (target.m_36324_() == null) return InteractionResult.PASS;
        if (!isMilk(stack) && stack.m_41720_().getFoodProperties(stack, target) == null)
            return InteractionResult.PASS;
        // Milk needs a non-empty m_21220_() on the target. Food needs the target's m_38702_()
        // below 20: 19 proceeds, 20 returns PASS.
        if (isMilk(stack)) {
            if (target.m_21220_().isEmpty()) return InteractionResult.PASS;
        } else {
            if (target.m_36324_().m_38702_() >= 20) return InteractionResult.PASS;
        }
        ServerLevel serverLevel = feeder.m_20193_() instanceof ServerLevel sl ? sl : null;
        if (serverLevel == null) return InteractionResult.PASS;
        Map<UUID, Long> cooldowns = LetYourFriendEatingMod.feedCooldowns;
        UUID feederId = feeder.m_20148_();
        long now = System.currentTimeMillis();
        Long lastTime = cooldowns.get(feederId);
        // The cooldown is per feeder, not per target, and uses wall-clock milliseconds. With the
        // default 600, a feed at t=1000 blocks that feeder until t=1600, where 600 is no longer
        // below the limit. A feeder with no entry always proceeds.
        if (lastTime != null && (now - lastTime) < LetYourFriendEatingMod.getFeedCooldownGlobal()) {
            return InteractionResult.PASS;
        }
        // The time is recorded only after every check has passed, so refused attempts do not
        // restart the cooldown.
        cooldowns.put(feederId, now);
        if (isMilk(stack)) {
            applyMilkClearEffects(target);
            playMilkEffects(target);
            // When m_7500_() is true the feeder's hand is left as is. Otherwise the whole held
            // stack is replaced by one Items.f_42446_.
            if (!feeder.m_7500_()) {
                feeder.m_21008_(hand, new ItemStack(Items.f_42446_));
            }
        } else {
            feedPlayer(target, stack);
            applyFoodEffects(target, stack);
            playFoodEffects(target);
            // Eternal items are never reduced, and neither is any stack fed by a player for whom
            // m_7500_() is true.
            if (!feeder.m_7500_() && !isEternalFood(stack)) {
                stack.m_41774_(1);
            }
        }
        // The count is kept in the feeder's level data and is keyed by the target's UUID, not the
        // feeder's.
        FeedCountsManager manager = FeedCountsManager.get(serverLevel);
        manager.incrementFeedCount(target.m_20148_());
        return InteractionResult.SUCCESS;
    }


    private static void feedPlayer(Player target, ItemStack stack) {
        // Looks up the food properties for the target again. tryFeedPlayer has already checked
        // that they are non-null for non-milk stacks.
        FoodProperties food = stack.m_41720_().getFoodProperties(stack, target);
        if (food != null && target.m_36324_() != null) {
            target.m_36324_().m_38707_(food.m_38744_(), food.m_38745_());
        }
    }

    private static void applyFoodEffects(Player target, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties(stack, target);
        if (food == null) return;
        // Each pair holds an effect and its chance. A fresh copy of the effect is applied when a
        // draw from m_188501_() is below the chance: a chance of 0.3 applies on draws under 0.3.
        // Null pairs, effects and chances are skipped.
        for (Pair<MobEffectInstance, Float> effectPair : food.m_38749_()) {
            if (effectPair == null) continue;
            MobEffectInstance effect = effectPair.getFirst();
            Float chance = effectPair.getSecond();
            if (effect != null && chance != null && target.m_217043_().m_188501_() < chance) {
                target.m_7292_(new MobEffectInstance(effect));
            }
        }
        // A separate draw against 0.05, independent of the food's effects, spawns a burst of 5
        // particles one block above the target.
        if (target.m_217043_().m_188501_() < 0.05f && target.m_20193_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123750_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 5, 0.5, 0.5, 0.5, 0.0);
        }
    }

    private static void playFoodEffects(Player target) {
        target.m_5496_(SoundEvents.f_12321_, 1f, 1f);
        if (target.m_20193_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123748_, target.m_20185_(), target.m_20186_() + 1, target.m_20189_(), 5, 0.5, 0.5, 0.5, 0.0);
        }
    }

    private static boolean isMilk(ItemStack stack) {
        return stack != null && stack.m_150930_(Items.f_42455_);
    }

    private static void applyMilkClearEffects(Player target) {
        target.m_21219_();
    }

    private static void playMilkEffects(Player player) {
        // The sound is played through the level at the target's position, whereas playFoodEffects
        // calls m_5496_ on the target itself.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11911_, SoundSource.PLAYERS, 1f, 1f);
    }

    // Items whose registry path or display name contains "eternal" are not consumed
    private static boolean isEternalFood(ItemStack stack) {
        // Empty stacks are never eternal. Both texts are lower-cased before matching, so the
        // registry path or the name from m_41786_ alone is enough.
        if (stack == null || stack.m_41619_()) return false;
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String displayName = stack.m_41786_().getString().toLowerCase();
        return id.m_135815_().toLowerCase().contains("eternal") || displayName.contains("eternal");
    }
}
