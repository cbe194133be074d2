// Stand-in for the game's PersistentState (intermediary names): a saved state with its dirty mark.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    boolean dirty;

    public abstract class_2487 method_75(class_2487 tag, class_7225.class_7874 lookup);

    public void method_80() {
        dirty = true;
    }

    /** How a state is made new and read back from its compound. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> deserializer, Object dataFixType) {
    }
}
