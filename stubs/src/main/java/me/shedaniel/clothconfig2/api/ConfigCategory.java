// Stand-in for Cloth Config's ConfigCategory: a group of entries of a config screen.
package me.shedaniel.clothconfig2.api;

import standin.OptionScreen;

import java.util.ArrayList;
import java.util.List;

public class ConfigCategory {
    final List<OptionScreen.Option<?>> entries = new ArrayList<>();

    public ConfigCategory addEntry(OptionScreen.Option<?> entry) {
        entries.add(entry);
        return this;
    }
}
