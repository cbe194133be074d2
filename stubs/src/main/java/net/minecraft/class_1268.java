// Stand-in for the game's Hand (intermediary names): main hand, off hand.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
