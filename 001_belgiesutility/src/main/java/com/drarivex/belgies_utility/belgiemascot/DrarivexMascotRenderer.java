/*
 * Draws the mascot with the vanilla player model and one fixed skin texture. Whether the model
 * uses slim arms comes from the config value read once in the constructor, so a config change only
 * appears after a new renderer is built.
 */
package com.drarivex.belgies_utility.belgiemascot;

import com.drarivex.belgies_utility.Config;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class DrarivexMascotRenderer extends LivingEntityRenderer<DrarivexMascotEntity, PlayerModel<DrarivexMascotEntity>> {
    private static final ResourceLocation COW_LOCATION = ResourceLocation.fromNamespaceAndPath("belgies_utility", "textures/entity/drarivex.png");

    public DrarivexMascotRenderer(EntityRendererProvider.Context context) {
        // The 0.5F argument is the shadow radius.
        super(context, new PlayerModel<>(context.bakeLayer(ModelLayers.PLAYER), Config.IS_MASCOT_SLIM_BODY.get()), 0.5F);
    }
    @Override
    public ResourceLocation getTextureLocation(DrarivexMascotEntity drarivexMascot) {
        return COW_LOCATION;
    }
}
