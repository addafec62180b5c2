// Stand-in for Minecraft's ExplosionDamageCalculator: whether an explosion breaks a block or hurts an entity.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class ExplosionDamageCalculator {
    public float getBlockExplosionResistance(BlockState state) {
        return state.getBlock().getExplosionResistance();
    }

    public boolean shouldBlockExplode(Explosion explosion, BlockState state) {
        return true;
    }

    public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
        return true;
    }
}
