/*
 * Draws the core mob on the client with the shared CORE model and one fixed texture. It uses its
 * own render state type, which carries an animation state filled from the entity each frame.
 */
package com.drarivex.belgies_utility.common.event.entity.CoreEntity;

import com.drarivex.belgies_utility.BelgiesUtilityModClient;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class CoreRenderer extends MobRenderer<CoreEntity, CoreRenderState, CoreModel> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/core.png");

    public CoreRenderer(EntityRendererProvider.Context context) {
        // 0.5F is the radius of the shadow drawn under the core.
        super(context, new CoreModel(context.bakeLayer(BelgiesUtilityModClient.EntityBits.CORE)), 0.5F);
    }

    @Override
    public Identifier getTextureLocation(CoreRenderState state) {
        return TEXTURE;
    }

    @Override
    public CoreRenderState createRenderState() {
        return new CoreRenderState();
    }

    @Override
    public void extractRenderState(CoreEntity entity, CoreRenderState state, float partialTick) {
        // The parent fills the base fields such as position and light first, and the animation
        // line below only adds to them.
        super.extractRenderState(entity, state, partialTick);
        // The core idles for as long as it exists, timed from its tick count.
        state.AnimationState.animateWhen(true, entity.tickCount);
    }
}
