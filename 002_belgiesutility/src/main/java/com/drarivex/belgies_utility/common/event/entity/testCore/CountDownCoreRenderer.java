/*
 * Renders the countdown core. The constructor bakes the shared CORE layer into a CoreModel once.
 * createRenderState hands the engine an empty CoreRenderState to fill for each frame. submit then
 * queues that model with the countdown texture and the state's light and outline colour, and lets
 * the base renderer add its own parts afterwards.
 */
package com.drarivex.belgies_utility.common.event.entity.testCore;

import com.drarivex.belgies_utility.BelgiesUtilityModClient;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Draws the countdown core with the core's model and its own texture.
 */
public class CountDownCoreRenderer extends EntityRenderer<CountDownCoreEntity, CoreRenderState> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/countdown_core.png");
    /**
     * Baked once in the constructor and reused for every countdown core this renderer draws.
     */
    private final CoreModel model;

    public CountDownCoreRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new CoreModel(context.bakeLayer(BelgiesUtilityModClient.EntityBits.CORE));
        this.shadowRadius = 0.5F;
    }

    public Identifier getTextureLocation(CoreRenderState state) {
        return TEXTURE;
    }

    @Override
    public CoreRenderState createRenderState() {
        return new CoreRenderState();
    }

    @Override
    public void submit(CoreRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Nothing is transformed between push and pop, so the model is drawn at the entity's
        // position, unscaled and unrotated.
        poseStack.pushPose();
        // Light and outline colour come from the state the engine filled for this frame.
        // NO_OVERLAY means the model gets no hurt or flash tint.
        collector.submitModel(this.model, state, poseStack, this.model.renderType(getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);
        poseStack.popPose();
        // Runs after the model is queued, on the untouched pose, so the base renderer can still
        // add what it draws for every entity.
        super.submit(state, poseStack, collector, camera);
    }
}
