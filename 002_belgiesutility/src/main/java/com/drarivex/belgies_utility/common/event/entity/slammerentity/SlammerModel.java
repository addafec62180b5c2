package com.drarivex.belgies_utility.common.event.entity.slammerentity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class SlammerModel extends HumanoidModel<SlammerRenderState> {
    public SlammerModel(ModelPart root) {
        super(root);
    }

    /**
     * Baked from BelgiesUtilityModClient.EntityBits.SLAMMER: the plain humanoid mesh, with no
     * inflation, on a 64 by 64 skin.
     */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64);
    }
}
