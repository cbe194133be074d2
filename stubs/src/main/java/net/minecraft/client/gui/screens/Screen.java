// Stand-in for the game's Screen: a titled option screen over a parent screen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import standin.OptionScreen;

public class Screen extends OptionScreen {
    public Screen(Component title, Screen parent) {
        super(title.getString(), parent);
    }
}
