// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builders of config entries.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;
import standin.OptionScreen;

import java.util.function.Consumer;
import java.util.function.Function;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(Component name, boolean value) {
        return new FieldBuilder<>(name, value, OptionScreen::parseBoolean);
    }

    public FieldBuilder<Integer> startIntField(Component name, int value) {
        return new FieldBuilder<>(name, value, Integer::parseInt);
    }

    /** Builds one entry: its value, its bounds and what takes the value on save. */
    public static class FieldBuilder<T extends Comparable<T>> {
        private final OptionScreen.Option<T> option;
        private Consumer<T> saveConsumer = value -> {};

        FieldBuilder(Component name, T value, Function<String, T> parser) {
            option = new OptionScreen.Option<>(name.getString(), value, parser, saved -> saveConsumer.accept(saved));
        }

        /** The default and the tooltip show only on a drawn screen. */
        public FieldBuilder<T> setDefaultValue(T value) {
            return this;
        }

        public FieldBuilder<T> setTooltip(Component tooltip) {
            return this;
        }

        public FieldBuilder<T> setMin(T min) {
            option.min = min;
            return this;
        }

        public FieldBuilder<T> setMax(T max) {
            option.max = max;
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public OptionScreen.Option<T> build() {
            return option;
        }
    }
}
