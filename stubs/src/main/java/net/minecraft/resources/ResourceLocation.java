// Stand-in for the game's ResourceLocation: namespace:path, the namespace "minecraft" when none is given.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    public String m_135815_() {
        return path;
    }
}
