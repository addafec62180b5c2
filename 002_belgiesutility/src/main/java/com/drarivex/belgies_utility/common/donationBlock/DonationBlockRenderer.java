/*
 * Draws a donation block's total, a dash line and the target as three stacked bold italic text
 * lines. They are green once the total reaches the target and red otherwise. extractRenderState
 * copies the amounts and the FACING property into the render state before submit. submit rotates
 * the pose by the cached transformation for that facing, then submits each line in its own pushed
 * pose so the offsets never stack. Per-direction X and Z offsets move the text within the rotated
 * frame.
 */
package com.drarivex.belgies_utility.common.donationBlock;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.math.Transformation;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class DonationBlockRenderer implements BlockEntityRenderer<DonationBlockEntity, DonationBlockRenderState> {
	private static final Vec3 TEXT_OFFSET = new Vec3(0.0, 0.3333333432674408, 0.046666666865348816);
	/**
	 * Built once per Direction value, including UP and DOWN, so modelTransformation is a map
	 * lookup.
	 */
	private static final Map<Direction, Transformation> TRANSFORMATIONS = Util.makeEnumMap(
			Direction.class, DonationBlockRenderer::createModelTransformation
	);

	public DonationBlockRenderer(BlockEntityRendererProvider.Context context) {

	}

	@Override
	public void submit(
			DonationBlockRenderState donationBlockRenderState,
			PoseStack poseStack,
			SubmitNodeCollector submitNodeCollector,
			CameraRenderState cameraRenderState
	) {
		renderSignWithText(donationBlockRenderState, poseStack, cameraRenderState, submitNodeCollector);
	}

	public float getSignTextRenderScale() {
		return 0.6666667F;
	}

	void renderSignWithText(DonationBlockRenderState state, PoseStack poseStack, CameraRenderState camera, SubmitNodeCollector buffer) {

		poseStack.pushPose();
		// Applied before any text so all three lines turn with the block's facing.
		poseStack.mulPose(modelTransformation(state.direction));

		renderSignText(state, poseStack, buffer, camera, true);

		poseStack.popPose();
	}

	public static Transformation modelTransformation(Direction facing) {
		return TRANSFORMATIONS.get(facing);
	}

	/**
	 * Rotates about Y by the negated yaw of the opposite face. Example: NORTH has opposite SOUTH
	 * with yaw 0, giving 0; EAST has opposite WEST with yaw 90, giving -90.
	 */
	private static Transformation createModelTransformation(Direction entityDirection) {
		return new Transformation(
				new Matrix4f()
						.rotate(Axis.YP.rotationDegrees(-entityDirection.getOpposite().toYRot()))
		);
	}

	void renderSignText(
			DonationBlockRenderState state,
			PoseStack poseStack,
			SubmitNodeCollector buffer,
			CameraRenderState cameraRenderState,
			boolean isFrontText
	) {


		poseStack.pushPose();
		// Each line starts from the same rotated pose; the push and pop keep the previous line's
		// scale and translate from carrying over.
		translateSignText(poseStack, isFrontText, getTextOffset());

		// Example: amount 5 with target 10 draws red, 10 of 10 draws green; a fresh block with
		// both at 0 also draws green.
		int color = state.amount >= state.maxAmount ? DyeColor.GREEN.getTextureDiffuseColor() : DyeColor.RED.getTextureDiffuseColor();

		// Combined with translateSignText's 1/96 scale this gives 1/48 block per text unit.
		// Because Y is flipped, -30 puts the total 0.625 blocks above the offset, -22 puts the
		// dashes below it and -15 puts the target lowest.
		poseStack.scale(2F, 2F, 2F);
		poseStack.translate(getXPerDirection(state), -30F, getZPerDirection(state));
		// 15728880 is the packed full-bright light value, so the text does not darken with the
		// surrounding light.
		buffer.submitText(
				poseStack,
				0.5F, 1.0F,
				FormattedCharSequence.forward(String.valueOf(state.amount), Style.EMPTY.applyFormats(ChatFormatting.BOLD, ChatFormatting.ITALIC)),
				false,
				Font.DisplayMode.POLYGON_OFFSET,
				15728880,
				color,
				0,
				0
		);

		poseStack.popPose();


		poseStack.pushPose();
		translateSignText(poseStack, isFrontText, getTextOffset());

		poseStack.scale(2F, 2F, 2F);
		poseStack.translate(getXPerDirection(state), -22F, getZPerDirection(state));
		buffer.submitText(
				poseStack,
				0.5F, 1.0F,
				FormattedCharSequence.forward("-----", Style.EMPTY.applyFormats(ChatFormatting.BOLD, ChatFormatting.ITALIC)),
				false,
				Font.DisplayMode.POLYGON_OFFSET,
				15728880,
				color,
				0,
				0
		);

		poseStack.popPose();

		poseStack.pushPose();
		translateSignText(poseStack, isFrontText, getTextOffset());

		poseStack.scale(2F, 2F, 2F);
		poseStack.translate(getXPerDirection(state), -15F, getZPerDirection(state));
		buffer.submitText(
				poseStack,
				0.5F, 1.0F,
				FormattedCharSequence.forward(String.valueOf(state.maxAmount), Style.EMPTY.applyFormats(ChatFormatting.BOLD, ChatFormatting.ITALIC)),
				false,
				Font.DisplayMode.POLYGON_OFFSET,
				15728880,
				color,
				0,
				0
		);

		poseStack.popPose();
	}

	/**
	 * NORTH and WEST share 25.1 while SOUTH and EAST share -23; UP and DOWN fall to 0. The values
	 * are in text units inside the rotated, scaled frame.
	 */
	public float getZPerDirection(DonationBlockRenderState state) {
		switch (state.direction) {
			case WEST:  return 25.1F;
			case EAST:  return -23.0F;
			case NORTH: return 25.1F;
			case SOUTH: return -23.0F;
			default:       return 0.0F;
		}
	}

	/**
	 * NORTH and EAST share 6 while SOUTH and WEST use about -42; paired with the Z offsets, they
	 * place the text on the rotated face.
	 */
	public float getXPerDirection(DonationBlockRenderState state) {
		switch (state.direction) {
			case NORTH: return 6.0F;
			case SOUTH: return -42.0F;
			case EAST:  return 6.0F;
			case WEST:  return -42.1F;
			default:   return 0.0F;
		}
	}

	private void translateSignText(PoseStack poseStack, boolean isFrontText, Vec3 offset) {
		// renderSignWithText passes true, so this flip is not taken on that path.
		if (!isFrontText) {
			poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
		}

		// 0.015625 is 1/64, and times 2/3 this gives 1/96 per text unit.
		float scale = 0.015625F * this.getSignTextRenderScale();
		poseStack.translate(offset.x, offset.y, offset.z);
		// The negative Y scale turns text coordinates, which grow downward, into world
		// coordinates, which grow upward.
		poseStack.scale(scale, -scale, scale);
	}

	Vec3 getTextOffset() {
		return TEXT_OFFSET;
	}

	@Override
	public DonationBlockRenderState createRenderState() {
		return new DonationBlockRenderState();
	}

	@Override
	public void extractRenderState(
			DonationBlockEntity blockEntity,
			DonationBlockRenderState state,
			float partialTicks,
			Vec3 cameraPosition,
			ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
	) {
		BlockEntityRenderer.super.extractRenderState(
				blockEntity, state, partialTicks, cameraPosition, breakProgress
		);

		state.maxAmount = blockEntity.getMaxDonation();
		state.amount = blockEntity.getAmount();
		// getValue throws if the block state lacks DonationBlock.FACING, so this renderer relies
		// on the block having that property.
		state.direction = blockEntity.getBlockState().getValue(DonationBlock.FACING);
	}
}
