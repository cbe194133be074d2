// Stand-in for the game's Level: its side, and the sounds and particles in it.
package net.minecraft.world.level;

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

    public void record(String event, double x, double y, double z) {
        events.add(String.format("%s at (%.1f, %.1f, %.1f)", event, x, y, z));
    }
}
