// Stand-in for the game's F3 entry registry: registered entries, shown together as the debug screen would.
package net.minecraft.client.gui.components.debug;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class DebugScreenEntries {
    public static final Map<Identifier, DebugScreenEntry> ENTRIES = new LinkedHashMap<>();

    public static void register(Identifier id, DebugScreenEntry entry) {
        ENTRIES.put(id, entry);
    }

    /** Stand-in helper for pressing F3: runs every entry against the client level (no chunks are loaded). */
    public static DebugScreenDisplayer show() {
        DebugScreenDisplayer displayer = new DebugScreenDisplayer();
        for (DebugScreenEntry entry : ENTRIES.values()) {
            entry.display(displayer, Minecraft.getInstance().level, null, null);
        }
        return displayer;
    }
}
