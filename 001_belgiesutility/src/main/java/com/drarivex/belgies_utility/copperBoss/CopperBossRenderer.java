/*
 * Draws the boss with its model, one base texture and two overlay layers. The constructor bakes
 * the model from the mod's "boss" layer and adds the eyes layer, then the copper layer, in that
 * order.
 */
package com.drarivex.belgies_utility.copperBoss;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CopperBossRenderer extends MobRenderer<CopperBossEntity, CopperBossModel<CopperBossEntity>> {
    private static final ResourceLocation DEFAULT_TEXTURE_LOCATION = ResourceLocation.fromNamespaceAndPath("belgies_utility", "textures/entity/boss_cage.png");


    public CopperBossRenderer(EntityRendererProvider.Context context) {
        // bakeLayer needs the "belgies_utility:boss" layer with "main" registered; the 0.0 shadow
        // radius means no shadow is drawn.
        super(context, new CopperBossModel<>(context.bakeLayer(new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("belgies_utility", "boss"), "main"))), 0.0f);
        this.addLayer(new CopperBossEyesLayer<>(this));
        // Layers are drawn in the order they are added, so the copper layer goes on after the
        // eyes.
        this.addLayer(new CopperBossCopperLayer<>(this, context.getModelSet()));
    }

    @Override
    public ResourceLocation getTextureLocation(CopperBossEntity entity) {
        return DEFAULT_TEXTURE_LOCATION;
    }
}
