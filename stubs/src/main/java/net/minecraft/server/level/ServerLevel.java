// Stand-in for the game's ServerLevel: the server side's level, where particles are sent from.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        record(count + " particles " + type.name().toLowerCase(), x, y, z);
    }
}
