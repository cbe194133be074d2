// Stand-in for the game's DataComponentTypes (intermediary names): the food component.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_4174> field_50075 = new class_9331<>();
}
