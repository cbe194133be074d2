// Stand-in for the game's Items (SRG names): the items that Forge's code names.
package net.minecraft.world.item;

import java.util.Map;

public class Items {
    public static final Item f_42455_ = new Item("milk_bucket", Map.of());
    public static final Item f_42446_ = new Item("bucket", Map.of());
}
