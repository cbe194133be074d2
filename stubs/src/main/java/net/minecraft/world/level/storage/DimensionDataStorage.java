// Stand-in for the game's DimensionDataStorage (SRG names): the intermediary PersistentStateManager stand-in,
// its saved data made new or read back from a CompoundTag.
package net.minecraft.world.level.storage;

import net.minecraft.class_18;
import net.minecraft.class_26;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.nio.file.Path;
import java.util.function.Function;
import java.util.function.Supplier;

public class DimensionDataStorage extends class_26 {
    public DimensionDataStorage(Path folder) {
        super(folder);
    }

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return method_17924(new class_18.class_8645<>(create, (tag, lookup) -> load.apply((CompoundTag) tag), null), name);
    }
}
