// Stand-in for the game's cube deformation: no growth is kept.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation() {
    public static final CubeDeformation NONE = new CubeDeformation();
}
