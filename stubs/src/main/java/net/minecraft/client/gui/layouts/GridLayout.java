// Stand-in for the game's grid layout: holds its children in order; arranging places nothing.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class GridLayout implements LayoutElement {
    private final List<LayoutElement> children = new ArrayList<>();
    private final LayoutSettings defaultCellSettings = new LayoutSettings();

    public LayoutSettings defaultCellSetting() {
        return defaultCellSettings;
    }

    public LayoutSettings newCellSettings() {
        return new LayoutSettings();
    }

    public RowHelper createRowHelper(int columns) {
        return new RowHelper();
    }

    /**
     * Does nothing here; the game's grid sizes and places each child in its cell.
     */
    public void arrangeElements() {
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        children.forEach(child -> child.visitWidgets(visitor));
    }

    public class RowHelper {
        public <T extends LayoutElement> T addChild(T child, int columns, LayoutSettings settings) {
            children.add(child);
            return child;
        }
    }
}
