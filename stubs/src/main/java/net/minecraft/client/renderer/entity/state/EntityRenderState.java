// Stand-in for the game's entity render state: what a renderer copies from an entity before submitting.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType<?> entityType;
    /** Full-bright packed light: the stand-in has no lighting. */
    public int lightCoords = 15728880;
    public int outlineColor;
}
