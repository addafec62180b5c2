// Stand-in for the game's model feature renderer: only its block-breaking overlay value.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public record CrumblingOverlay() {
    }
}
