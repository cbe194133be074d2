// Stand-in for the game's Item: a named kind of item with its data components; Forge's food accessors read
// the food component.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;

import java.util.Map;

public record Item(String name, Map<DataComponentType<?>, Object> components) {
    public boolean m_41472_() {
        return components.containsKey(DataComponents.FOOD);
    }

    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) {
        return (FoodProperties) components.get(DataComponents.FOOD);
    }
}
