// Stand-in for the game's client: the screen it shows, under its Mojang and its SRG name.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen screen;
    public Screen f_91080_;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return getInstance();
    }

    public void setScreen(Screen screen) {
        this.screen = this.f_91080_ = screen;
    }

    public void m_91152_(Screen screen) {
        setScreen(screen);
    }
}
