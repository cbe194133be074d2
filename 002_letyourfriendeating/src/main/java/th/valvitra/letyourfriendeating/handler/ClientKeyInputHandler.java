/*
 * On each client key event, opens the config screen when openConfigKey.m_90859_() is true, passing
 * the current f_91080_ screen as its parent.
 */
package th.valvitra.letyourfriendeating.handler;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import th.valvitra.letyourfriendeating.config.ModConfigScreen;

@Mod.EventBusSubscriber(modid = "letyourfriendeating", value = Dist.CLIENT)
class ClientKeyInputHandler {
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // openConfigKey stays null until KeybindHandler's registration event has run.
        if (KeybindHandler.openConfigKey != null && KeybindHandler.openConfigKey.m_90859_()) {
            Minecraft.m_91087_().m_91152_(ModConfigScreen.create(Minecraft.m_91087_().f_91080_));
        }
    }
}
