// Stand-in for AutoConfig: registers configs, loads and saves them, and builds a screen of their fields.
package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;
import net.minecraft.class_437;
import standin.OptionScreen;

public class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> holders = new HashMap<>();

    /** Loads the config, or makes it with its defaults, and writes it back at once. */
    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass));
        holder.save();
        // Registering a class twice silently replaces its holder here, unlike AutoConfig, which
        // throws.
        holders.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        // An unregistered class gives null here, unlike AutoConfig, which throws.
        return (ConfigHolder<T>) holders.get(configClass);
    }

    /** A screen with one option a field; saving sets the fields and saves the config. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> configClass, class_437 parent) {
        return () -> {
            ConfigHolder<T> holder = getConfigHolder(configClass);
            class_437 screen = new class_437(configClass.getAnnotation(Config.class).name(), parent);
            for (Field field : configClass.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                Class<?> type = field.getType();
                // Only boolean and long fields get their own parser, and every other field is read
                // as an enum, whereas AutoConfig also handles ints, strings, floats and more.
                Function<String, Object> parser = type == boolean.class ? OptionScreen::parseBoolean
                        : type == long.class ? Long::valueOf : text -> Enum.valueOf((Class) type, text);
                try {
                    screen.options.add(new OptionScreen.Option(field.getName(), (Comparable) field.get(holder.getConfig()), parser, value -> {
                        try {
                            field.set(holder.getConfig(), value);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            screen.savingRunnable = holder::save;
            return screen;
        };
    }
}
