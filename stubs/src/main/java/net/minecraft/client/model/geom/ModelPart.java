// Stand-in for the game's ModelPart: a baked part; geometry is art, so every part is an empty mesh.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
