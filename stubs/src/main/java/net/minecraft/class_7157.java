// Stand-in for the game's CommandRegistryAccess (intermediary names); the host hands none.
package net.minecraft;

public interface class_7157 {
}
