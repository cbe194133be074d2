/*
 * Builds a Cloth Config screen with one category of two entries. Each entry starts from the
 * current FeedFriendSettings value and writes edits back through the matching setter. The given
 * parent screen is passed on as the parent of the new screen.
 */
package th.valvitra.letyourfriendeating.config;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModConfigScreen {
    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.m_237113_("Let Your Friend Eating Config Host"));

        ConfigCategory general = builder.getOrCreateCategory(Component.m_237113_("General"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        general.addEntry(entryBuilder.startBooleanToggle(Component.m_237113_("Feed Friend Enabled"), FeedFriendSettings.isFeedFriendEnabled())
                .setDefaultValue(true)
                .setTooltip(Component.m_237113_("Turn on/off the Feed Friends feature"))
                .setSaveConsumer(FeedFriendSettings::setFeedFriendEnabled)
                .build());

        // The 0..60000 limits are enforced only by this field. setGlobalFeedCooldown itself has no
        // bounds, so other callers can store any int, including a negative one.
        general.addEntry(entryBuilder.startIntField(Component.m_237113_("Global Feed Cooldown (ms)"), FeedFriendSettings.getGlobalFeedCooldown())
                .setDefaultValue(600)
                .setMin(0)
                .setMax(60000)
                .setTooltip(Component.m_237113_("Cooldown time between feedings (ms)"))
                .setSaveConsumer(FeedFriendSettings::setGlobalFeedCooldown)
                .build());

        // The setters used as save consumers already write the file themselves, and this runnable
        // writes it once more.
        builder.setSavingRunnable(FeedFriendSettings::save);
        return builder.build();
    }
}
