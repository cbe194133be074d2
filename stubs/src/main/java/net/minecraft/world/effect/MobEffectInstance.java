// Stand-in for the game's MobEffectInstance: a status effect for some ticks.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration) {
    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration);
    }
}
