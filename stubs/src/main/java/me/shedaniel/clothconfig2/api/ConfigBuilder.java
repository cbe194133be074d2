// Stand-in for Cloth Config's ConfigBuilder: builds a config screen from categories of entries.
package me.shedaniel.clothconfig2.api;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title = Component.literal("");
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.getString(), n -> new ConfigCategory());
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public Screen build() {
        Screen screen = new Screen(title, parent);
        // Flattens every category into one list of options, unlike Cloth Config, which shows each
        // category as its own tab.
        categories.values().forEach(category -> screen.options.addAll(category.entries));
        screen.savingRunnable = savingRunnable;
        return screen;
    }
}
