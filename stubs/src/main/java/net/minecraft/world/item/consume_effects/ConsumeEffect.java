// Stand-in for the game's ConsumeEffect: what consuming an item does.
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@FunctionalInterface
public interface ConsumeEffect {
    void apply(Level level, ItemStack stack, LivingEntity entity);
}
