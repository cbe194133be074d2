// Stand-in for the game's Entity: a thing in a level, with a position, an id and a random of its own.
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

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void playSound(SoundEvents sound, float volume, float pitch) {
        level.record("sound " + sound.name().toLowerCase(), x, y, z);
    }
}
