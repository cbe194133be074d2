// Stand-in for AutoConfig's ConfigEntry annotations; the stand-in screen lists every field alike.
package me.shedaniel.autoconfig.annotation;

public class ConfigEntry {
    public static class Gui {
        public @interface Tooltip {
        }

        public @interface EnumHandler {
            EnumDisplayOption option();

            enum EnumDisplayOption {
                DROPDOWN,
                BUTTON
            }
        }
    }
}
