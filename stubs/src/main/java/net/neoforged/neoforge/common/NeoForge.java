// Stand-in for NeoForge's NeoForge class: holds the game event bus (the host gives each load a fresh one).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    public static IEventBus EVENT_BUS = newGameBus();

    public static IEventBus newGameBus() {
        return BusBuilder.builder().classChecker(type -> {
            if (IModBusEvent.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getSimpleName() + " is a mod bus event, not a game bus event");
            }
        }).build();
    }
}
