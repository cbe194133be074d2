// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

public enum ParticleTypes {
    HEART,
    HAPPY_VILLAGER;

    public static final ParticleTypes f_123750_ = HEART;
    public static final ParticleTypes f_123748_ = HAPPY_VILLAGER;
}
