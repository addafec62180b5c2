// Stand-in for the game's layout cell settings: padding is accepted; the stand-in arranges nothing.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
    public LayoutSettings padding(int left, int top, int right, int bottom) {
        return this;
    }

    public LayoutSettings paddingTop(int top) {
        return this;
    }
}
