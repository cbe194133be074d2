package th.valvitra.letyourfriendeating;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_437;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Build the AutoConfig screen with the given parent screen
        return parent -> (class_437) AutoConfig.getConfigScreen(LetYourFriendEatingConfig.class, parent).get();
    }
}
