// Stand-in for the game's ApplyStatusEffectsConsumeEffect: status effects at a probability.
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.List;

public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects, float probability) implements ConsumeEffect {
    @Override
    public void apply(Level level, ItemStack stack, LivingEntity entity) {
        // Adds the stored instances; the game adds a copy of each.
        if (entity.getRandom().nextFloat() < probability) effects.forEach(entity::addEffect);
    }
}
