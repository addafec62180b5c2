package com.drarivex.belgies_utility.common.event.entity.CoreEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * The core's model. It is posed from the base render state, so the core, the countdown core and
 * the core bullet can all draw it.
 */
public class CoreModel extends EntityModel<EntityRenderState> {
    public CoreModel(ModelPart root) {
        super(root);
    }

    /**
     * Baked from BelgiesUtilityModClient.EntityBits.CORE. The core's shape is art and is kept out
     * of the code: the mesh is empty, on a 64 by 64 texture.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        return LayerDefinition.create(mesh, 64, 64);
    }
}
