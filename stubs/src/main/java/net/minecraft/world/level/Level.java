// Stand-in for the game's Level: its side, and the sounds and particles in it.
package net.minecraft.world.level;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.List;

public class Level {
    public final List<String> events = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public boolean m_5776_() {
        return isClientSide();
    }

    /** A sound at a place, heard by all but the player given. */
    public void m_6263_(Player except, double x, double y, double z, SoundEvents sound, SoundSource source, float volume, float pitch) {
        record("sound " + sound.name().toLowerCase(), x, y, z);
    }

    public void record(String event, double x, double y, double z) {
        events.add(String.format("%s at (%.1f, %.1f, %.1f)", event, x, y, z));
    }
}
