// Stand-in for the game's Item: a named kind of item with its data components.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

import java.util.Map;

public record Item(String name, Map<DataComponentType<?>, Object> components) {
}
