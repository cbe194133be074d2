// Stand-in for the game's CompoundTag (SRG names): the intermediary NbtCompound stand-in under Forge's names.
package net.minecraft.nbt;

import net.minecraft.class_2487;

import java.util.UUID;

public class CompoundTag extends class_2487 implements Tag {
    /**
     * Ignores type; the game returns an empty list on element-type mismatch.
     */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public UUID m_128342_(String key) {
        return method_25926(key);
    }

    public int m_128451_(String key) {
        return method_10550(key);
    }

    public void m_128362_(String key, UUID value) {
        method_25927(key, value);
    }

    public void m_128405_(String key, int value) {
        method_10569(key, value);
    }

    public void m_128365_(String key, Tag value) {
        method_10566(key, value);
    }
}
