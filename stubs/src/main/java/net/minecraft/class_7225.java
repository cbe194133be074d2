// Stand-in for the game's RegistryWrapper (intermediary names); the saved states are handed none.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
