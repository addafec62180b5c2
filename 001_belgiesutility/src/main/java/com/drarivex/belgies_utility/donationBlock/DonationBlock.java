package com.drarivex.belgies_utility.donationBlock;

import com.drarivex.belgies_utility.DrarivexCreateSMP;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block whose block entity counts donated cage fragments up to a maximum, one per click.
 */
public class DonationBlock extends BaseEntityBlock {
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
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity instanceof DonationBlockEntity donationBlockEntity) {
            // Check if the block is not on the client, the item is a cage fragment and the block is not full yet
            if (!level.isClientSide && stack.is(DrarivexCreateSMP.CAGE_FRAGMENT.get()) && donationBlockEntity.getAmount() < donationBlockEntity.getMaxDonation()) {
                // Read the item before consuming it. Once the last fragment is taken the stack is
                // empty and would report air.
                player.awardStat(Stats.ITEM_USED.get(stack.getItem()));

                stack.consume(1, player); // Consume fragment

                // Increase the counter
                donationBlockEntity.addDonations(1);

                // Play a sound effect to indicate an item was added
                level.playSound(null, pos, SoundEvents.DECORATED_POT_INSERT, SoundSource.BLOCKS, 1F, 1.2F);

                // Emit a game event (useful for tracking block interaction)
                level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
                // SUCCESS ends the interaction here, so the fragment is not also used in any other
                // way.
                return ItemInteractionResult.SUCCESS;
            }
        }
        // Every other case falls through to the plain block interaction. That covers client-side
        // calls, any other item and a full counter.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
        return new DonationBlockEntity(pPos, pState);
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
