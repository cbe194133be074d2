// Stand-in for the game's ServerLevel: the server side's level, where particles are sent from, with the
// saved data of the world folder.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.nio.file.Path;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage = new DimensionDataStorage(Path.of("world", "data"));

    public ServerLevel() {
        super(false);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public void m_8767_(ParticleTypes type, double x, double y, double z, int count,
                        double dx, double dy, double dz, double speed) {
        sendParticles(type, x, y, z, count, dx, dy, dz, speed);
    }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
        record(count + " particles " + type.name().toLowerCase(), x, y, z);
    }
}
