// Stand-in for the game's Item (intermediary names): a name and its components, the food among them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    public final String name;
    final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1792(String name, class_4174 food) {
        this.name = name;
        if (food != null) components.put(class_9334.field_50075, food);
    }

    public boolean method_19263() {
        return components.containsKey(class_9334.field_50075);
    }

    public class_4174 method_19264() {
        return (class_4174) components.get(class_9334.field_50075);
    }
}
