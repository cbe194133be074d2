package th.valvitra.letyourfriendeating;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "letyourfriendeating")
public class LetYourFriendEatingConfig implements ConfigData {

    public enum CooldownMode {
        FIXED,
        SCALING
    }

    // Toggles the mod
    @ConfigEntry.Gui.Tooltip
    public boolean feedFriendEnabled = true;

    // Cooldown between feeds in milliseconds
    @ConfigEntry.Gui.Tooltip
    public long cooldownMs = 700L;

    // If SCALING, effective cooldown = cooldownMs + 200ms per time the feeder has been fed
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.DROPDOWN)
    public CooldownMode cooldownMode = CooldownMode.FIXED;
}
