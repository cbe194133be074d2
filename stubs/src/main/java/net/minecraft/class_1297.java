// Stand-in for the game's Entity (intermediary names): the type an entity interaction targets.
package net.minecraft;

public abstract class class_1297 {
}
