// Stand-in for the game's InteractionResult: what an interaction came to.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    PASS
}
