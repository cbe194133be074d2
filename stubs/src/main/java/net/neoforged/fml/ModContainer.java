// Stand-in for NeoForge's ModContainer: a loaded mod and its own event bus.
package net.neoforged.fml;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class ModContainer {
    private final IEventBus eventBus = BusBuilder.builder().build();

    public IEventBus getEventBus() {
        return eventBus;
    }
}
