// Stand-in for NeoForge's F3 debug entry registration event (mod bus).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterDebugEntriesEvent extends Event implements IModBusEvent {
    public void register(Identifier id, DebugScreenEntry entry) {
        DebugScreenEntries.register(id, entry);
    }
}
