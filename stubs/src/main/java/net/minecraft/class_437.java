// Stand-in for the game's Screen (intermediary names): a screen of options.
package net.minecraft;

import standin.OptionScreen;

public class class_437 extends OptionScreen {
    public class_437(String title, OptionScreen parent) {
        super(title, parent);
    }
}
