// Stand-in for Minecraft's BlockEntity: data at a block position, saved to and loaded from a CompoundTag through ValueOutput/ValueInput.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected @Nullable Level level;
    protected final BlockPos worldPosition;
    private final BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = blockState;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    /** Loads saved data, as a chunk load or a client update does. */
    public final void loadWithComponents(ValueInput input) {
        loadAdditional(input);
    }

    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        ValueOutput output = ValueOutput.create(registries);
        saveAdditional(output);
        return output.buildResult();
    }

    /** The tag sent to clients when the chunk loads; empty unless the block entity says otherwise. */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return new CompoundTag();
    }

    public void handleUpdateTag(ValueInput input) {
        loadWithComponents(input);
    }

    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return null;
    }

    /** Marks the data as changed; the stand-in level keeps block entities in memory, so nothing more is needed. */
    public void setChanged() {
    }
}
