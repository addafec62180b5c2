// Stand-in for Minecraft's BlockEntityType: the factory of a block entity and the blocks it may sit on.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    /** Which blocks may hold it is not checked. */
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
