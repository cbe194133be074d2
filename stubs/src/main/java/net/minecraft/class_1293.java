// Stand-in for the game's StatusEffectInstance (intermediary names).
package net.minecraft;

/**
 * Holds only an effect name and a duration, with no amplifier or flags.
 */
public class class_1293 {
    private final String effect;
    private final int duration;

    public class_1293(String effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public class_1293(class_1293 other) {
        this(other.effect, other.duration);
    }

    @Override
    public String toString() {
        return effect + " " + duration;
    }
}
