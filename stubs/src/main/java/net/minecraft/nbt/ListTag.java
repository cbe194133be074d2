// Stand-in for the game's ListTag (SRG names): a list of tags, kept serializable.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
}
