/*
 * Draws three lines of text above the donation block: the current count, a row of dashes and the
 * target, all in one colour that changes once the target is reached. Each line gets its own pose
 * push and pop, and starts again from the base transform that translateSignText builds.
 */
package com.drarivex.belgies_utility.donationBlock;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class DonationBlockRenderer implements BlockEntityRenderer<DonationBlockEntity> {
    private static final Vec3 TEXT_OFFSET = new Vec3(0.0, 1.0F / 3.0F, 0.046666666865348816);
    private final Font font;

    public DonationBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(DonationBlockEntity donationBlockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay) {
        BlockState blockstate = donationBlockEntity.getBlockState();
        this.renderSignWithText(donationBlockEntity, poseStack, bufferSource, light, overlay, blockstate);
    }

    public float getSignTextRenderScale() {
        return 2f / 3f;
    }

    void renderSignWithText(DonationBlockEntity pSignBlockEntity, PoseStack pPoseStack, MultiBufferSource pBufferSource, int pPackedLight, int pPackedOverlay, BlockState pState) {
            pPoseStack.pushPose();
            renderSignText(pSignBlockEntity, pPoseStack, pBufferSource, pPackedLight, 10, 90, true);
            pPoseStack.popPose();
    }

    void renderSignText(DonationBlockEntity pSign, PoseStack pPoseStack, MultiBufferSource pBufferSource, int pPackedLight, int pLineHeight, int pTextWidth, boolean pIsFrontText) {
        pPoseStack.pushPose();
        this.translateSignText(pPoseStack, pIsFrontText, this.getTextOffset());

        // The test is >=, so a count above the target also shows the full colour, and all three
        // lines use this value.
        int amount = pSign.getAmount() >= pSign.getMaxDonation() ? 0xBFFF00 : 0x0FFFFF; // yellow-green when full, cyan otherwise

        // Traced: translateSignText scales by 1/96 with Y negated and this doubles it to 1/48, so
        // translate(4.5, -60, 21.5) moves 0.094 in X, 1.25 up and 0.448 along Z. With the offset
        // added, the count sits about 1.58 blocks above the render origin.
        pPoseStack.scale(2, 2, 2);
        pPoseStack.translate(4.5f, -60f, 21.5f);
        this.font.drawInBatch(String.valueOf(pSign.getAmount()), 0, 0, amount, true, pPoseStack.last().pose(), pBufferSource, Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
        // Popping drops this line's scale and move; without it, the next line's scale and move
        // would stack on top.
        pPoseStack.popPose();

        pPoseStack.pushPose();
        this.translateSignText(pPoseStack, pIsFrontText, this.getTextOffset());
        pPoseStack.scale(2, 2, 2);
        // This puts the dashes ten font units lower than the count, about 0.21 blocks.
        pPoseStack.translate(4.5f, -50f, 21.5f);
        this.font.drawInBatch("-------", 0, 0, amount, true, pPoseStack.last().pose(), pBufferSource, Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
        pPoseStack.popPose();

        pPoseStack.pushPose();
        this.translateSignText(pPoseStack, pIsFrontText, this.getTextOffset());
        pPoseStack.scale(2, 2, 2);
        pPoseStack.translate(4.5f, -40f, 21.5f);
        this.font.drawInBatch(String.valueOf(pSign.getMaxDonation()), 0, 0, amount, true, pPoseStack.last().pose(), pBufferSource, Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
        pPoseStack.popPose();
    }

    /**
     * Back-side text is first turned half a turn about Y. The negative Y scale flips font
     * coordinates, which grow downward, so the text reads upright.
     */
    private void translateSignText(PoseStack poseStack, boolean isFrontText, Vec3 offset) {
        if (!isFrontText) {
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        }
        float f1 = 0.015625F * this.getSignTextRenderScale();
        poseStack.translate(offset.x, offset.y, offset.z);

        poseStack.scale(f1, -f1, f1);
    }

    Vec3 getTextOffset() {
        return TEXT_OFFSET;
    }
}
