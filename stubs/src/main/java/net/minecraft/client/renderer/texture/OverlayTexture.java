// Stand-in for the game's overlay texture: only the packed "no overlay" coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = 655360;
}
