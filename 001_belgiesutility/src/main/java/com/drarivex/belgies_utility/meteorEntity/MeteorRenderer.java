/*
 * Client-only renderer that draws the meteor entity with MeteorModel at three times its modelled
 * size, with a fixed texture, a constant shaking effect and no name tag.
 */
package com.drarivex.belgies_utility.meteorEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MeteorRenderer extends LivingEntityRenderer<MeteorEntity, MeteorModel> {

    private static final ResourceLocation COW_LOCATION = ResourceLocation.fromNamespaceAndPath("belgies_utility", "textures/entity/fire_charge.png");


    public MeteorRenderer(EntityRendererProvider.Context pContext) {
        // The 0.5F is the shadow radius. The meteor main layer must be registered under the same
        // location, or baking fails.
        super(pContext, new MeteorModel(pContext.bakeLayer(new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("belgies_utility", "meteor"), "main")) ), 0.5F);
    }

    @Override
    protected boolean isShaking(MeteorEntity entity) {
        // Returning true makes the base renderer jitter the model every frame, whatever the
        // entity's state.
        return true;
    }

    @Override
    protected boolean shouldShowName(MeteorEntity pEntity) {
        return false;
    }

    @Override
    protected void scale(MeteorEntity pLivingEntity, PoseStack pPoseStack, float pPartialTickTime) {
        pPoseStack.scale(3.0F, 3.0F, 3.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(MeteorEntity entity) {
        return COW_LOCATION;
    }

}
