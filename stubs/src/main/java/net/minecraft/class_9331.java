// Stand-in for the game's ComponentType (intermediary names).
package net.minecraft;

public class class_9331<T> {
}
