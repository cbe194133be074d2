// Stand-in for the game's NBT Tag (SRG names): a value saved data holds.
package net.minecraft.nbt;

public interface Tag {
}
