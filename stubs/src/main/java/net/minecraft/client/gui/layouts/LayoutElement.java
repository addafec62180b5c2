// Stand-in for the game's layout element: something that holds or is a widget.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {
    void visitWidgets(Consumer<AbstractWidget> visitor);
}
