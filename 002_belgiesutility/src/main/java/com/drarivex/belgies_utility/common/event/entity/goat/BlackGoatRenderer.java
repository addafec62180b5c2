/*
 * Draws the black goat entity with the vanilla adult and baby goat models, one fixed mod texture
 * and a 0.7 shadow radius. A new goat render state is filled by the inherited extraction each
 * frame, and drawing then applies a uniform 1.2 enlargement before the parent's scaling runs.
 */
package com.drarivex.belgies_utility.common.event.entity.goat;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.animal.goat.BabyGoatModel;
import net.minecraft.client.model.animal.goat.GoatModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.GoatRenderState;
import net.minecraft.resources.Identifier;

public class BlackGoatRenderer extends AgeableMobRenderer<BlackGoatEntity, GoatRenderState, GoatModel> {
    /**
     * Every goat, adult or baby, uses this one texture, and no state value selects another.
     */
    private static final Identifier GOAT_LOCATION = Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/black_goat.png");

    public BlackGoatRenderer(EntityRendererProvider.Context context) {
        super(context, new GoatModel(context.bakeLayer(ModelLayers.GOAT)), new BabyGoatModel(context.bakeLayer(ModelLayers.GOAT_BABY)), 0.7F);
    }

    public Identifier getTextureLocation(GoatRenderState state) {
        return GOAT_LOCATION;
    }

    protected void scale(GoatRenderState state, PoseStack poseStack) {
        // This runs before the parent's scale step, so whatever that step does is multiplied with
        // this 1.2 factor on all three axes.
        poseStack.scale(1.2F, 1.2F, 1.2F);
        super.scale(state, poseStack);
    }

    public GoatRenderState createRenderState() {
        return new GoatRenderState();
    }

    public void extractRenderState(BlackGoatEntity entity, GoatRenderState state, float partialTicks) {
        // Adds nothing to the inherited extraction, so the state carries only what the parent
        // copies.
        super.extractRenderState(entity, state, partialTicks);
    }
}
