/*
 * Supplies Mod Menu with a factory that opens the AutoConfig settings screen for
 * LetYourFriendEatingConfig on top of the given parent screen.
 */
package th.valvitra.letyourfriendeating;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Build the AutoConfig screen with the given parent screen
        return parent -> AutoConfig.getConfigScreen(LetYourFriendEatingConfig.class, parent).get();
    }
}
