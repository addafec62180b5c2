// Stand-in for NeoForge's generic configuration screen: one entry per option of the mod's registered configs, then Done.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;
    private final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId() + " configuration"));
        this.container = container;
        this.parent = parent;
    }

    @Override
    protected void init() {
        for (ModConfig config : container.getConfigs()) {
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                String label = String.join(".", value.getPath()) + ": " + value.get();
                // Each entry is a button that does nothing and only shows the option's path and
                // current value, whereas NeoForge's configuration screen lets the user edit the
                // options.
                addRenderableWidget(Button.builder(Component.literal(label), button -> { }).width(310).build());
            }
        }
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).width(200).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
