// Stand-in for Forge's event bus: it hands listeners and events on to NeoForge's bus, the served package;
// register takes a class's static methods that carry Forge's @SubscribeEvent.
package net.minecraftforge.eventbus.api;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

public class IEventBus {
    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();

    public <T extends Event> void addListener(Consumer<T> listener) {
        bus.addListener(listener);
    }

    @SuppressWarnings("unchecked")
    public void register(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            method.setAccessible(true);
            bus.addListener((Class<Event>) method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    public <T extends Event> T post(T event) {
        return bus.post(event);
    }
}
