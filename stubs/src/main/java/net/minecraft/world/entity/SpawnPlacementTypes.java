// Stand-in for Minecraft's SpawnPlacementTypes: ON_GROUND needs a solid block below and room at the position.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType ON_GROUND = (level, pos, type) ->
            !level.getBlockState(pos.below()).isAir() && level.getBlockState(pos).isAir();
}
