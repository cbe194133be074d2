// Stand-in for the game's ServerWorld (intermediary names): particles and the saved states of its folder.
package net.minecraft;

import java.nio.file.Path;

public class class_3218 extends class_1937 {
    private final class_26 states;

    public class_3218(Path folder) {
        super(false);
        states = new class_26(folder.resolve("data"));
    }

    public class_26 method_17983() {
        return states;
    }

    public int method_14199(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        events.add("particles " + particle + " x" + count + " at (" + x + ", " + y + ", " + z + ")");
        return count;
    }
}
