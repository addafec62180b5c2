// Stand-in for FML's ModConfig: a spec bound to its TOML file <modid>-<type>.toml in the config folder.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    /** Reads <modid>-<type>.toml from the config folder (writing defaults for missing or invalid values). */
    public void load(Path configDir) {
        spec.load(configDir.resolve(container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
