// Stand-in for the game's mesh definition: geometry is art, so every mesh is empty.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
