/*
 * Humanoid model for the dev mobs, built from a baked part tree and drawn with the translucent
 * entity render type.
 */
package com.drarivex.belgies_utility.common.event;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class DevModel extends HumanoidModel<DevRenderState> {
    public DevModel(ModelPart root) {
        super(root, RenderTypes::entityTranslucent);
    }
}
