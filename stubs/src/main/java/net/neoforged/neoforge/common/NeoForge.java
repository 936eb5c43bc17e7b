// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    /** The game's bus; mod-bus events may not be posted on it. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(eventType -> {
        if (IModBusEvent.class.isAssignableFrom(eventType)) {
            throw new IllegalArgumentException(eventType + " belongs on a mod bus");
        }
    }).build();
}
