// Stand-in for the game's header/contents/footer layout of a screen: holds its parts; arranging places nothing.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class HeaderAndFooterLayout implements LayoutElement {
    private final List<LayoutElement> contents = new ArrayList<>();
    private final List<LayoutElement> footer = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen, int headerHeight, int footerHeight) {
    }

    public <T extends LayoutElement> T addToContents(T child) {
        contents.add(child);
        return child;
    }

    public <T extends LayoutElement> T addToFooter(T child) {
        footer.add(child);
        return child;
    }

    /**
     * Empty here; the game's layout places header, contents and footer to fit the screen.
     */
    public void arrangeElements() {
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        contents.forEach(child -> child.visitWidgets(visitor));
        footer.forEach(child -> child.visitWidgets(visitor));
    }
}
