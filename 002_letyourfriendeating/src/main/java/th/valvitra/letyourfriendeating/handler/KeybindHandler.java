/*
 * Registers one client key mapping, defaulting to F7, on the mod event bus. It is kept in a static
 * field that ClientKeyInputHandler checks on each key event, and that field stays null until this
 * registration runs.
 */
package th.valvitra.letyourfriendeating.handler;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "letyourfriendeating", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeybindHandler {
    public static final String CATEGORY = "key.categories.letyourfriendeating";
    public static KeyMapping openConfigKey;

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        // Both strings are translation keys. The first names the action, and CATEGORY groups it
        // with the other mappings under that category key.
        openConfigKey = new KeyMapping(
                "key.letyourfriendeating.open_config",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_F7,
                CATEGORY
        );
        event.register(openConfigKey);
    }
}
