// Stand-in for Minecraft's LevelAccessor: what spawn rules and blocks read from a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState getBlockState(BlockPos pos);

    Difficulty getDifficulty();

    RandomSource getRandom();

    boolean isClientSide();
}
