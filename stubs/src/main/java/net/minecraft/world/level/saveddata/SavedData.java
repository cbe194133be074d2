// Stand-in for the game's SavedData (SRG names): the intermediary PersistentState stand-in, written as a CompoundTag.
package net.minecraft.world.level.saveddata;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_7225;
import net.minecraft.nbt.CompoundTag;

public abstract class SavedData extends class_18 {
    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 lookup) {
        return m_7176_(new CompoundTag());
    }
}
