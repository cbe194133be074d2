// Stand-in for the game's NbtCompound (intermediary names): named values, kept serializable.
package net.minecraft;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements Serializable {
    protected final Map<String, Object> values = new HashMap<>();

    /**
     * Ignores type; the game gives an empty list on an element-type mismatch.
     */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 list ? list : new class_2499();
    }

    public UUID method_25926(String key) {
        return (UUID) values.get(key);
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void method_25927(String key, UUID value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10566(String key, Object value) {
        values.put(key, value);
    }
}
