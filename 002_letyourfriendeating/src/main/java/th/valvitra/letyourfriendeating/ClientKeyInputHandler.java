package th.valvitra.letyourfriendeating;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

// Handles key input events for opening the config screen
@EventBusSubscriber(modid = LetYourFriendEatingMod.MOD_ID, value = Dist.CLIENT)
class ClientKeyInputHandler {
    // Listen for key press events
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick uses up one queued press, so a single press opens the config screen only
        // once.
        if (KeybindHandler.openConfigKey.consumeClick()) {
            // The current screen becomes the parent, so closing the config returns to it.
            Minecraft.getInstance().setScreen(ModConfigScreen.create(Minecraft.getInstance().screen));
        }
    }
}
