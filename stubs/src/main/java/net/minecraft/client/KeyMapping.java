// Stand-in for the game's KeyMapping: an action bound to a key, counting the clicks not yet handled.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.ResourceLocation;

public class KeyMapping {
    public final int key;
    public int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean m_90859_() {
        return consumeClick();
    }

    public record Category(ResourceLocation id) {
        public static Category register(ResourceLocation id) {
            return new Category(id);
        }
    }
}
