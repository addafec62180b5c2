// Stand-in for the game's camera render state: passed to renderers; the stand-in camera carries nothing.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
