// Stand-in for AutoConfig's Toml4jConfigSerializer: config/<name>.toml through toml4j.
package me.shedaniel.autoconfig.serializer;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class Toml4jConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Path file;
    private final Class<T> configClass;

    public Toml4jConfigSerializer(Config definition, Class<T> configClass) {
        // Resolved against the working directory, whereas AutoConfig uses the loader's config
        // directory.
        this.file = Path.of("config", definition.name() + ".toml");
        this.configClass = configClass;
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(file.getParent());
            new TomlWriter().write(config, file.toFile());
        } catch (IOException e) {
            // Failures surface as UncheckedIOException rather than AutoConfig's
            // SerializationException.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T deserialize() {
        if (Files.exists(file)) return new Toml().read(file.toFile()).to(configClass);
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
