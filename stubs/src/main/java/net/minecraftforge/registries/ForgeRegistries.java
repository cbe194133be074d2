// Stand-in for Forge's ForgeRegistries: the item registry, where an item's id is its name.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = item -> ResourceLocation.parse(item.name());

    @FunctionalInterface
    public interface Registry<V> {
        ResourceLocation getKey(V value);
    }
}
