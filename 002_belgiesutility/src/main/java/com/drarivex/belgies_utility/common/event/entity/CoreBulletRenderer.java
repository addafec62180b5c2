/*
 * Renders the projectile on the client. Each frame the parent renderer fills a plain base render
 * state, then submit pushes a scaled pose, hands the core model and this renderer's texture to the
 * collector, and pops the pose before the parent adds its own extras. The model is baked from the
 * same CORE layer the core's renderer uses, so both draw one shape with different textures.
 */
package com.drarivex.belgies_utility.common.event.entity;

import com.drarivex.belgies_utility.BelgiesUtilityModClient;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;

/**
 * Draws a core bullet as a small core: the core's model, shrunk to the bullet's 0.3125 size.
 */
public class CoreBulletRenderer extends EntityRenderer<CoreBulletEntity, EntityRenderState> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/core_bullet.png");
    /**
     * Built once per renderer from the shared CORE layer, so a change to that layer's definition
     * changes the bullet's shape too.
     */
    private final CoreModel model;

    public CoreBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new CoreModel(context.bakeLayer(BelgiesUtilityModClient.EntityBits.CORE));
    }

    /**
     * submit is the only caller shown and the state is ignored, so every bullet gets the same
     * texture.
     */
    public Identifier getTextureLocation(EntityRenderState state) {
        return TEXTURE;
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }

    @Override
    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // The core is 1 block wide and the bullet 0.3125, so the model is scaled by the same
        // ratio.
        poseStack.scale(0.3125F, 0.3125F, 0.3125F);
        collector.submitModel(this.model, state, poseStack, this.model.renderType(getTextureLocation(state)), state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);
        // The pop comes before super.submit, so whatever the parent draws is at normal size rather
        // than shrunk with the model.
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
