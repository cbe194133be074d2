/*
 * Registers the key mapping, defaulting to F7, that opens the config screen. register runs when
 * RegisterKeyMappingsEvent fires on the mod bus, filling the static openConfigKey, which
 * ClientKeyInputHandler then polls on each key event; until then the field is null.
 */
package th.valvitra.letyourfriendeating;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

public class KeybindHandler {
    // Key category
    public static final String CATEGORY = "key.categories.letyourfriendeating";
    // Key mapping for opening config
    public static KeyMapping openConfigKey;

    // Register the key mapping
    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        openConfigKey = new KeyMapping(
                "key.letyourfriendeating.open_config",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_F7, // default key
                KeyMapping.Category.register(ResourceLocation.parse(CATEGORY))
        );
        event.register(openConfigKey);
    }
}
