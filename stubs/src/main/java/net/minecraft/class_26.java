// Stand-in for the game's PersistentStateManager (intermediary names): states by key, read from and
// written to one file each in the world's data folder.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path folder;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String key) {
        return (T) states.computeIfAbsent(key, k -> {
            Path file = folder.resolve(k + ".dat");
            if (!Files.exists(file)) return type.constructor().get();
            // Reads Java serialization here, not the game's compressed NBT files.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return type.deserializer().apply((class_2487) in.readObject(), null);
            } catch (IOException | ClassNotFoundException e) {
                // Throws on a bad file; the game logs the error and creates a new state.
                throw new IllegalStateException("cannot read " + file, e);
            }
        });
    }

    /** Writes each state marked dirty. */
    public void save() {
        states.forEach((key, state) -> {
            if (!state.dirty) return;
            try {
                Files.createDirectories(folder);
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(key + ".dat")))) {
                    out.writeObject(state.method_75(new class_2487(), null));
                }
                state.dirty = false;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
