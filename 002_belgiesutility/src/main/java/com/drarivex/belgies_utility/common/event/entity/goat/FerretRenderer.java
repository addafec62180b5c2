/*
 * Ferrets are drawn as ordinary mobs: the model comes from the baked FERRET layer, the texture
 * path is fixed, and each frame gets a fresh living-entity render state that only the base
 * renderer fills.
 */
package com.drarivex.belgies_utility.common.event.entity.goat;

import com.drarivex.belgies_utility.BelgiesUtilityModClient;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Draws every ferret with the one ferret texture; it keeps no state of its own.
 */
public class FerretRenderer extends MobRenderer<FerretEntity, LivingEntityRenderState, FerretModel> {
    private static final Identifier FERRET_LOCATION = Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/ferret.png");

    public FerretRenderer(EntityRendererProvider.Context context) {
        // The 0.4F is the radius of the shadow drawn under the ferret.
        super(context, new FerretModel(context.bakeLayer(BelgiesUtilityModClient.EntityBits.FERRET)), 0.4F);
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return FERRET_LOCATION;
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        // Only the base living-entity fields exist here, so nothing ferret-specific reaches the
        // model or the texture choice.
        return new LivingEntityRenderState();
    }
}
