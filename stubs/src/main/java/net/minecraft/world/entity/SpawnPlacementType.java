// Stand-in for Minecraft's SpawnPlacementType: whether a position suits an entity type's spawn.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

import org.jspecify.annotations.Nullable;

public interface SpawnPlacementType {
    boolean isSpawnPositionOk(LevelAccessor level, BlockPos pos, @Nullable EntityType<?> type);
}
