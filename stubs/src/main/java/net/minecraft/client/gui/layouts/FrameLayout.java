// Stand-in for the game's frame layout: alignment helpers that the stand-in accepts without moving anything.
package net.minecraft.client.gui.layouts;

public class FrameLayout {
    public static void alignInRectangle(LayoutElement element, int x, int y, int width, int height, float alignX, float alignY) {
    }
}
