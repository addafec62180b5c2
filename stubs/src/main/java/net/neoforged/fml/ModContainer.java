// Stand-in for FML's ModContainer: one loaded mod with its id, mod bus, configs and extension points.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Only adds the config to this container's list, and StandInHost loads it later from
        // gameDir/config; NeoForge instead registers it with its config tracker, which loads it.
        configs.add(new ModConfig(type, spec, this));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    public <T> void registerExtensionPoint(Class<T> type, T extension) {
        extensionPoints.put(type, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> type) {
        return Optional.ofNullable(type.cast(extensionPoints.get(type)));
    }
}
