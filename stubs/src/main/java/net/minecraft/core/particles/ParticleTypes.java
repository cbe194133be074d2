// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

public enum ParticleTypes {
    HEART,
    HAPPY_VILLAGER
}
