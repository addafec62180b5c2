package com.drarivex.belgies_utility.common.fanBlock;

import com.drarivex.belgies_utility.BelgiesUtilityMod;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The fan's block entity holds no data; it exists so FanBlock can hand out its two tickers.
 */
public class FanBlockEntity extends BlockEntity {
	/**
	 * Upward speed, in blocks per tick, given to every entity in the column.
	 */
	public static final double LAUNCH_SPEED = 1.0;
	/**
	 * The sound plays once every this many ticks, starting on the first tick.
	 */
	public static final int SOUND_INTERVAL = 20;

	/**
	 * Sends every entity in the column above the fan upward. The column starts on the block above
	 * the fan, runs up through at most FanBlock.ALLOWED_WATER_BLOCKS_ABOVE water blocks and ends
	 * with the first block that is not water. With more water than that above it the fan is
	 * drowned and launches nothing.
	 */
	public static final BlockEntityTicker<FanBlockEntity> SERVER_LAUNCH_ENTITY_TICKER = (level, pos, state, fan) -> {
		int water = 0;
		while (level.getBlockState(pos.above(water + 1)).is(Blocks.WATER)) {
			if (++water > FanBlock.ALLOWED_WATER_BLOCKS_ABOVE) {
				return;
			}
		}
		// The top is one block higher than the last water block, so an entity standing on the
		// water's surface (or on the fan itself, with no water) is inside.
		AABB column = new AABB(pos.getX(), pos.getY() + 1, pos.getZ(), pos.getX() + 1, pos.getY() + water + 2, pos.getZ() + 1);
		for (Entity entity : level.getEntitiesOfClass(Entity.class, column)) {
			Vec3 motion = entity.getDeltaMovement();
			entity.setDeltaMovement(new Vec3(motion.x, LAUNCH_SPEED, motion.z));
			// Without this the server does not send the new motion to the client.
			entity.hurtMarked = true;
		}
	};

	/**
	 * Built for one sound: every tick a plume of cloud particles rises from the fan's top, and the
	 * sound plays every SOUND_INTERVAL ticks. The client only shows it, nothing is changed.
	 */
	public static final Function<SoundEvent, BlockEntityTicker<FanBlockEntity>> CLIENT_GEYSER_PLUME_TICKER = sound -> (level, pos, state, fan) -> {
		for (int i = 0; i < 3; i++) {
			level.addParticle(ParticleTypes.CLOUD, pos.getX() + 0.25 + i * 0.25, pos.getY() + 1.0, pos.getZ() + 0.5, 0.0, 0.4, 0.0);
		}
		if (fan.plumeTicks++ % SOUND_INTERVAL == 0) {
			level.playLocalSound(pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F, false);
		}
	};

	private int plumeTicks;

	public FanBlockEntity(BlockPos pos, BlockState blockState) {
		super(BelgiesUtilityMod.FAN_BLOCK_ENTITY.get(), pos, blockState);
	}
}
