/*
 * Draws the copper merchant entity with a CopperMerchantModel baked from the model layer
 * belgies_utility:copper_merchant, layer name main, and one fixed texture for every instance.
 */
package com.drarivex.belgies_utility.copperMerchant;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CopperMerchantRenderer extends MobRenderer<CopperMerchantEntity, CopperMerchantModel<CopperMerchantEntity>> {
    private static final ResourceLocation DEFAULT_TEXTURE_LOCATION = ResourceLocation.fromNamespaceAndPath(
            "belgies_utility",
            "textures/entity/copper_merchant.png"
    );


    public CopperMerchantRenderer(EntityRendererProvider.Context context) {
        // The 0.3F is the shadow radius. The layer location must match a layer registered under
        // the same id and name, or baking fails.
        super(context, new CopperMerchantModel<>(context.bakeLayer(new ModelLayerLocation(
                ResourceLocation.fromNamespaceAndPath("belgies_utility", "copper_merchant"), "main"
        ))), 0.3F);
    }

    @Override
    public ResourceLocation getTextureLocation(CopperMerchantEntity entity) {
        return DEFAULT_TEXTURE_LOCATION;
    }
}
