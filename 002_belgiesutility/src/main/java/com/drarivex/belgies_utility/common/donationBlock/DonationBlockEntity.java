/*
 * Keeps a running donation total and a target for one block, saves both as ints and copies them to
 * clients. addDonations changes the total, marks the entity dirty and, on the server, sends a
 * block update, which leads to getUpdatePacket sending data built by getUpdateTag. On the client,
 * handleUpdateTag reads the two values back through loadAdditional.
 */
package com.drarivex.belgies_utility.common.donationBlock;

import com.drarivex.belgies_utility.BelgiesUtilityMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class DonationBlockEntity extends BlockEntity {

	/**
	 * donationAmount holds the current total and is saved as "DonationAmount". maxDonationAmount
	 * holds the target and is saved as "MaxDonationAmount".
	 */
	int donationAmount;

	int maxDonationAmount;

	public DonationBlockEntity(BlockPos pos, BlockState blockState) {
		super(BelgiesUtilityMod.DONATION_BLOCK_ENTITY.get(), pos, blockState);
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// A missing key loads as 0 for either value.
		this.donationAmount = input.getIntOr("DonationAmount", 0);
		this.maxDonationAmount = input.getIntOr("MaxDonationAmount", 0);
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		output.putInt("DonationAmount", this.donationAmount);
		output.putInt("MaxDonationAmount", this.maxDonationAmount);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		// saveWithoutMetadata runs saveAdditional, so the client tag carries both amounts.
		return this.saveWithoutMetadata(registries);
	}

	@Override
	public void handleUpdateTag(ValueInput input) {
		// Reads both amounts from the update tag before the default handling runs.
		this.loadAdditional(input);
		super.handleUpdateTag(input); // also call vanilla logic
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		// The packet's contents come from getUpdateTag.
		return ClientboundBlockEntityDataPacket.create(this);
	}

	/**
	 * The amount is added as given, so a negative value lowers the total.
	 */
	public void addDonations(int amount) {
		this.donationAmount += amount;
		this.setChanged(); // mark dirty so saving works properly
		// On a client level only the local field and dirty flag change; no update is sent.
		if (this.level != null && !this.level.isClientSide()) {
			// UPDATE_ALL updates neighbors and sends to clients, which makes the server send
			// getUpdatePacket.
			this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
		}
	}

	public int getAmount() {
		return this.donationAmount;
	}

	public int getMaxDonation() {
		return this.maxDonationAmount;
	}


}
