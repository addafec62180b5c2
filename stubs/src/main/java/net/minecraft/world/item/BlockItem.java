// Stand-in for Minecraft's BlockItem: places its block where the player clicks, in the state the block picks.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        BlockState state = placeContext.canPlace() ? block.getStateForPlacement(placeContext) : null;
        if (state == null) {
            return InteractionResult.FAIL;
        }
        // Minecraft first checks that the state survives there and that no entity blocks it, and
        // plays the place sound; this stub sets the block directly.
        placeContext.getLevel().setBlock(placeContext.getClickedPos(), state, Block.UPDATE_ALL);
        placeContext.getItemInHand().consume(1, placeContext.getPlayer());
        return InteractionResult.SUCCESS;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }
}
