// Stand-in for the game's Screen: built by init when opened, keeps its widgets; frames are extracted, not drawn.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Called by Minecraft.setScreen: the widgets are rebuilt from scratch. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected void repositionElements() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    /** Called when another screen (or none) replaces this one. */
    public void removed() {
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        for (AbstractWidget widget : List.copyOf(widgets)) {
            widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
        }
    }

    public static void extractMenuBackgroundTexture(GuiGraphicsExtractor graphics, Identifier texture, int x, int y, float u, float v, int width, int height) {
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, v, width, height, 32, 32);
    }

    /** Stand-in helper: extracts one frame, with the mouse outside the window, and returns what it handed on. */
    public GuiGraphicsExtractor extractFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        extractRenderState(graphics, -1, -1, 0.0F);
        return graphics;
    }

    /** Stand-in helper: the label of each widget, its message or, when that is empty, its tooltip (after a frame). */
    public List<String> widgetLabels() {
        extractFrame();
        List<String> labels = new ArrayList<>();
        for (AbstractWidget widget : widgets) {
            labels.add(label(widget));
        }
        return labels;
    }

    /** Stand-in helper: a frame is extracted, then the first active, visible widget with this label is clicked. */
    public void clickWidget(String label) {
        List<String> labels = widgetLabels();
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.active && widget.visible && label(widget).equals(label)) {
                widget.onClick(new InputWithModifiers());
                return;
            }
        }
        throw new IllegalArgumentException("No active widget '" + label + "' on " + title.getString() + ": " + labels);
    }

    private static String label(AbstractWidget widget) {
        String message = widget.getMessage().getString();
        if (message.isEmpty() && widget.getTooltip() != null) {
            return widget.getTooltip().message().getString();
        }
        return message;
    }
}
