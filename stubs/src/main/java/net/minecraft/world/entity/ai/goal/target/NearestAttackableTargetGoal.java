// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of a type within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    private final Class<T> targetType;

    /**
     * mustSee is ignored, so targets behind walls are picked; in Minecraft it requires line of
     * sight, and the search runs only at random intervals rather than every tick.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
    }

    private double followRange() {
        return mob.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE) ? mob.getAttributeValue(Attributes.FOLLOW_RANGE) : 16.0;
    }

    private boolean canTarget(LivingEntity entity) {
        return entity != mob && entity.isAlive() && !(entity instanceof Player player && (player.isCreative() || player.isSpectator()))
                && entity.distanceTo(mob) <= followRange();
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() != null) {
            return false;
        }
        T nearest = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(followRange()), this::canTarget)
                .stream().min(Comparator.comparingDouble(e -> e.distanceToSqr(mob))).orElse(null);
        if (nearest != null) {
            mob.setTarget(nearest);
        }
        return mob.getTarget() != null;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        return target != null && canTarget(target);
    }

    @Override
    public void stop() {
        mob.setTarget(null);
    }
}
