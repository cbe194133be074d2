// Stand-in for the game's FoodProperties: the food component of an item, with the effects that Forge's
// food rolls by their chance.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;
import net.minecraft.world.effect.MobEffectInstance;

import java.util.List;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, List<Pair<MobEffectInstance, Float>> m_38749_) {
    public FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
        this(nutrition, saturation, canAlwaysEat, List.of());
    }

    public int m_38744_() {
        return nutrition;
    }

    public float m_38745_() {
        return saturation;
    }
}
