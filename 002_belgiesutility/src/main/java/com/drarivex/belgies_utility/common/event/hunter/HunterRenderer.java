/*
 * Draws the hunter with the same DevModel and DevRenderState as the dev mob, but with one fixed
 * texture, so the state's variant field is never read here. No armour layer is added, and the base
 * renderer is given a 0.5 shadow radius.
 */
package com.drarivex.belgies_utility.common.event.hunter;

import com.drarivex.belgies_utility.BelgiesUtilityModClient;
import com.drarivex.belgies_utility.common.event.DevModel;
import com.drarivex.belgies_utility.common.event.DevRenderState;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.Identifier;

public class HunterRenderer extends HumanoidMobRenderer<HunterEntity, DevRenderState, DevModel> {
    private static final Identifier TEXTURE = Identifier.
            fromNamespaceAndPath("belgies_utility", "textures/entity/hunter.png");



    public HunterRenderer(EntityRendererProvider.Context context) {

        super(
                context,
                new DevModel(context.bakeLayer(BelgiesUtilityModClient.EntityBits.DEV)),
                0.5f
        );
    }


    public Identifier getTextureLocation(DevRenderState state) {
        return TEXTURE;
    }

    public DevRenderState createRenderState() {
        return new DevRenderState();
    }
}
