// Stand-in for Minecraft's (server) Explosion: picks blocks and entities in reach, posts ExplosionEvent.Detonate, then breaks and hurts them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

import org.jspecify.annotations.Nullable;

public class Explosion {
    private final ServerLevel level;
    private final @Nullable Entity source;
    private final DamageSource damageSource;
    private final ExplosionDamageCalculator damageCalculator;
    private final Vec3 center;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(ServerLevel level, @Nullable Entity source, DamageSource damageSource, ExplosionDamageCalculator damageCalculator,
                     Vec3 center, float radius, Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.damageSource = damageSource;
        this.damageCalculator = damageCalculator;
        this.center = center;
        this.radius = radius;
        this.interaction = interaction;
    }

    /** Only block, mob and TNT explosions break blocks; a block breaks when its resistance is below the explosion's power. */
    public void explode() {
        List<BlockPos> blocks = new ArrayList<>();
        if (interaction != Level.ExplosionInteraction.NONE && interaction != Level.ExplosionInteraction.TRIGGER) {
            // Each block is tested alone, without Minecraft's rays from the centre, so blocks
            // shielded by resistant ones still break.
            for (BlockPos pos : level.getBlockPositionsWithin(center, radius)) {
                BlockState state = level.getBlockState(pos);
                if (damageCalculator.shouldBlockExplode(this, state)
                        && (damageCalculator.getBlockExplosionResistance(state) + 0.3F) * 0.3F < radius) {
                    blocks.add(pos);
                }
            }
        }
        double reach = radius * 2.0;
        List<Entity> entities = new ArrayList<>(level.getEntities(source, AABB.ofSize(center, reach * 2, reach * 2, reach * 2),
                e -> e.position().distanceTo(center) <= reach));
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, entities, blocks));
        for (Entity entity : entities) {
            if (damageCalculator.shouldDamageEntity(this, entity)) {
                // Minecraft also scales impact by how much of the entity the blast can see, and
                // adds knockback; here every entity counts as fully exposed.
                double impact = 1.0 - entity.position().distanceTo(center) / reach;
                entity.hurtServer(level, damageSource, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
        for (BlockPos pos : blocks) {
            level.removeBlock(pos, false);
        }
    }
}
