// Stand-in for the game's World (intermediary names): the client flag, the random and what was heard and seen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    private final boolean client;
    public class_5819 random = new class_5819();
    /** Sounds and particles, in the order they came. */
    public final List<String> events = new ArrayList<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_5819 method_8409() {
        return random;
    }
}
