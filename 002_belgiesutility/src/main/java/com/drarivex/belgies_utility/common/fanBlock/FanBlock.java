/*
 * Defines a block that owns a FanBlockEntity and sets up its per-tick behaviour. On the client,
 * getTicker uses a client ticker built with the water ambient sound; on the server it uses the
 * entity-launching ticker. createTickerHelper returns that ticker only when the requested type is
 * the registered fan block entity type, and null for any other type.
 */
package com.drarivex.belgies_utility.common.fanBlock;

import com.drarivex.belgies_utility.BelgiesUtilityMod;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public class FanBlock extends BaseEntityBlock {
	public static final int ALLOWED_WATER_BLOCKS_ABOVE = 4;
	/**
	 * Rebuilds the block from its properties alone.
	 */
	public static final MapCodec<FanBlock> CODEC = FanBlock.simpleCodec(FanBlock::new);

	public MapCodec<FanBlock> codec() {
		return CODEC;
	}
	public FanBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
	public @Nullable BlockEntity newBlockEntity(BlockPos worldPosition, BlockState blockState) {
		return new FanBlockEntity(worldPosition, blockState);
	}

	@Override
	public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState blockState, BlockEntityType<T> type) {
		boolean client = level.isClientSide();
		BlockEntityType fanBlockEntityType = BelgiesUtilityMod.FAN_BLOCK_ENTITY.get();
		// The raw types let either ticker sit in one variable; the type match below is what keeps
		// it from running on another block entity type.
		BlockEntityTicker ticker = client ? FanBlockEntity.CLIENT_GEYSER_PLUME_TICKER.apply(SoundEvents.WATER_AMBIENT) : FanBlockEntity.SERVER_LAUNCH_ENTITY_TICKER;
		return FanBlock.createTickerHelper(type, fanBlockEntityType, ticker);
	}
}
