package com.drarivex.belgies_utility.common.donationBlock;

import com.drarivex.belgies_utility.BelgiesUtilityMod;
import com.drarivex.belgies_utility.Config;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block whose block entity counts donated dev letters up to a target, one per click.
 */
public class DonationBlock extends BaseEntityBlock {
    /**
     * The horizontal direction the placer looked in. DonationBlockRenderer turns the text to its
     * opposite side, towards the placer.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    /**
     * BaseEntityBlock requires a codec. simpleCodec builds the block from its properties alone, so
     * the constructor must keep taking only properties.
     */
    public static final MapCodec<DonationBlock> CODEC = simpleCodec(DonationBlock::new);

    @Override
    public MapCodec<DonationBlock> codec() {
        return CODEC;
    }

    public DonationBlock(BlockBehaviour.Properties props) {
        super(props);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /**
     * Takes the placer's look direction, so the text reads towards them.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof DonationBlockEntity donationBlockEntity) {
            // Check if the block is not on the client, the item is a dev letter and the block is not full yet
            if (!level.isClientSide() && stack.is(BelgiesUtilityMod.DEV_LETTER.get()) && donationBlockEntity.getAmount() < donationBlockEntity.getMaxDonation()) {
                // Read the item before consuming it. Once the last letter is taken the stack is
                // empty and would report air.
                player.awardStat(Stats.ITEM_USED.get(stack.getItem()));

                stack.consume(1, player); // Consume letter

                // Increase the counter
                donationBlockEntity.addDonations(1);

                // Play a sound effect to indicate an item was added
                level.playSound(null, pos, SoundEvents.DECORATED_POT_INSERT, SoundSource.BLOCKS, 1F, 1.2F);

                // Emit a game event (useful for tracking block interaction)
                level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
                // SUCCESS ends the interaction here, so the letter is not also used in any other
                // way.
                return InteractionResult.SUCCESS;
            }
        }
        // Every other case falls through to the plain block interaction. That covers client-side
        // calls, any other item and a full counter.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        DonationBlockEntity donationBlockEntity = new DonationBlockEntity(pPos, pState);
        // A new block takes the configured target; a saved block then loads its own over it.
        donationBlockEntity.maxDonationAmount = Config.DONATION_BLOCK_TARGET.get();
        return donationBlockEntity;
    }

    /**
     * BaseEntityBlock renders as invisible by default. Without MODEL, only the text from the block
     * entity renderer would show.
     */
    @Override
    protected RenderShape getRenderShape(BlockState pState) {
        return RenderShape.MODEL;
    }
}
