package com.drarivex.belgies_utility.common.event.entity.goat;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class FerretModel extends EntityModel<LivingEntityRenderState> {
    public FerretModel(ModelPart root) {
        super(root);
    }

    /**
     * Baked from BelgiesUtilityModClient.EntityBits.FERRET. The ferret's shape is art and is kept
     * out of the code: the mesh is empty, on a 64 by 32 texture.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        return LayerDefinition.create(mesh, 64, 32);
    }
}
