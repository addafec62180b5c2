// Stand-in for the game's F3 line collector: keeps the lines entries add, by group.
package net.minecraft.client.gui.components.debug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class DebugScreenDisplayer {
    public final Map<Identifier, List<String>> groups = new LinkedHashMap<>();

    public void addToGroup(Identifier group, String line) {
        groups.computeIfAbsent(group, g -> new ArrayList<>()).add(line);
    }

    public void addToGroup(Identifier group, Collection<String> lines) {
        groups.computeIfAbsent(group, g -> new ArrayList<>()).addAll(lines);
    }
}
