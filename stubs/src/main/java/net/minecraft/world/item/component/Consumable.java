// Stand-in for the game's Consumable component: the effects of eating or drinking an item.
package net.minecraft.world.item.component;

import net.minecraft.world.item.consume_effects.ConsumeEffect;

import java.util.List;

public record Consumable(List<ConsumeEffect> onConsumeEffects) {
}
