// Stand-in for the game's EntityHitResult (intermediary names); the host hands none.
package net.minecraft;

public class class_3966 {
}
