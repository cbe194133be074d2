// Stand-in for the game's PlayerEntity (intermediary names): hunger, health, hands, effects and chat.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1297 {
    private final class_1937 world;
    private final String name;
    private final UUID uuid;
    public final double x;
    public final class_1702 hunger = new class_1702();
    public final class_1799[] hands = {new class_1799(null, 0), new class_1799(null, 0)};
    public final List<class_1293> effects = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();
    public float health = 20.0F;
    public boolean creative;

    public class_1657(class_1937 world, String name, double x) {
        this.world = world;
        this.name = name;
        this.x = x;
        // As on a server in offline mode: the same name, the same UUID.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    /** The vanilla interaction, where the mixin injects; on its own it does nothing. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands[hand.ordinal()];
    }

    public boolean method_7332(boolean ignoreHunger) {
        // Ignores creative mode, unlike the game, which lets invulnerable players always eat.
        return ignoreHunger || hunger.foodLevel < 20;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    public class_1702 method_7344() {
        return hunger;
    }

    public void method_5783(String sound, float volume, float pitch) {
        world.events.add("sound " + sound + " at " + name);
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_1937 method_5770() {
        return world;
    }

    public class_5819 method_6051() {
        return world.random;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        // A fixed height, whereas the game returns the entity's position.
        return 64.0;
    }

    public double method_23321() {
        return 0.0;
    }

    public boolean method_6092(class_1293 effect) {
        // Always appends the effect and returns true, whereas the game merges it with an effect of
        // the same type and may return false.
        return effects.add(effect);
    }

    public boolean method_7337() {
        return creative;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public String method_5820() {
        return name;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
    }
}
