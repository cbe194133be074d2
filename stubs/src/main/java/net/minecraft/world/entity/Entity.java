// Stand-in for the game's Entity: a thing in a level, with a position, an id and a random of its own;
// the SRG names of Forge beside the Mojang names.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    public Level level;
    public RandomSource random = RandomSource.create();
    public double x;
    public double y = 64;
    public double z;

    public Entity(Level level, double x) {
        this.level = level;
        this.x = x;
    }

    public Level level() {
        return level;
    }

    public Level m_20193_() {
        return level();
    }

    public Level m_9236_() {
        return level();
    }

    public UUID getUUID() {
        return uuid;
    }

    public UUID m_20148_() {
        return getUUID();
    }

    public RandomSource getRandom() {
        return random;
    }

    public RandomSource m_217043_() {
        return getRandom();
    }

    public double getX() {
        return x;
    }

    public double m_20185_() {
        return getX();
    }

    public double getY() {
        return y;
    }

    public double m_20186_() {
        return getY();
    }

    public double getZ() {
        return z;
    }

    public double m_20189_() {
        return getZ();
    }

    public void playSound(SoundEvents sound, float volume, float pitch) {
        // Passes no sound source; the game passes the entity's own source.
        level.m_6263_(null, x, y, z, sound, null, volume, pitch);
    }

    public void m_5496_(SoundEvents sound, float volume, float pitch) {
        playSound(sound, volume, pitch);
    }
}
