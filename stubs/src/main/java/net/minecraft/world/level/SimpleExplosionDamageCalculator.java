// Stand-in for Minecraft's SimpleExplosionDamageCalculator: fixed answers for blocks and entities, with immune blocks; knockback is not simulated.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleExplosionDamageCalculator extends ExplosionDamageCalculator {
    private final boolean explodesBlocks;
    private final boolean damagesEntities;
    private final Optional<HolderSet<Block>> immuneBlocks;

    public SimpleExplosionDamageCalculator(boolean explodesBlocks, boolean damagesEntities, Optional<Float> knockbackMultiplier, Optional<HolderSet<Block>> immuneBlocks) {
        this.explodesBlocks = explodesBlocks;
        this.damagesEntities = damagesEntities;
        this.immuneBlocks = immuneBlocks;
    }

    /**
     * Here immune blocks are refused outright, while Minecraft lets them be checked but gives them
     * a very high blast resistance instead.
     */
    @Override
    public boolean shouldBlockExplode(Explosion explosion, BlockState state) {
        return explodesBlocks && immuneBlocks.map(set -> set.stream().noneMatch(h -> h.value() == state.getBlock())).orElse(true);
    }

    @Override
    public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
        return damagesEntities;
    }
}
