// Stand-in for Forge's InputEvent: the client's input.
package net.minecraftforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class InputEvent extends Event {
    /** A key was pressed. */
    public static class Key extends InputEvent {
    }
}
