/*
 * Per-frame snapshot of a donation block's total, target and facing for drawing; facing starts as
 * NORTH.
 */
package com.drarivex.belgies_utility.common.donationBlock;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.Direction;

public class DonationBlockRenderState extends BlockEntityRenderState {
	public int amount;
	public int maxAmount;
	public Direction direction = Direction.NORTH;
}
