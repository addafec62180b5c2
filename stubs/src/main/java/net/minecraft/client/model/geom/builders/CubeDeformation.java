// Stand-in for the game's cube deformation: how much a mesh's cubes grow.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation() {
    public static final CubeDeformation NONE = new CubeDeformation();
}
