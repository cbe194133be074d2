// Stand-in for the game's RandomSource.
package net.minecraft.util;

import java.util.Random;

@FunctionalInterface
public interface RandomSource {
    /** From 0 (included) to 1 (excluded). */
    float nextFloat();

    default float m_188501_() {
        return nextFloat();
    }

    static RandomSource create() {
        return new Random()::nextFloat;
    }
}
