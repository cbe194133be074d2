/*
 * Builds a Cloth Config screen with a toggle and a cooldown field bound to FeedFriendSettings. It
 * is opened with the current screen as parent, so closing it returns there.
 */
package th.valvitra.letyourfriendeating;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Main configuration screen for Feed Friend mod settings
public class ModConfigScreen {
    // Create the config screen
    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("Let Your Friend Eating Config Host"));

        ConfigCategory general = builder.getOrCreateCategory(Component.literal("General"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // The toggle starts from the stored value, and on save the setter writes the file.
        general.addEntry(entryBuilder.startBooleanToggle(Component.literal("Feed Friend Enabled"), FeedFriendSettings.isFeedFriendEnabled())
                .setDefaultValue(true)
                .setTooltip(Component.literal("Turn on/off the Feed Friends feature"))
                .setSaveConsumer(FeedFriendSettings::setFeedFriendEnabled)
                .build());


        // The field only accepts 0 to 60000 ms; 0 lets a player feed on every click.
        general.addEntry(entryBuilder.startIntField(Component.literal("Global Feed Cooldown (ms)"), FeedFriendSettings.getGlobalFeedCooldown())
                .setDefaultValue(600) // ค่า default
                .setMin(0)
                .setMax(60000) // จำกัด max ไว้ 60 วินาที
                .setTooltip(Component.literal("Cooldown time between feedings (ms)"))
                .setSaveConsumer(FeedFriendSettings::setGlobalFeedCooldown)
                .build());

        // Each save consumer already writes the file through its setter; this runnable writes the
        // final state once more.
        builder.setSavingRunnable(FeedFriendSettings::save);
        return builder.build();
    }

}
