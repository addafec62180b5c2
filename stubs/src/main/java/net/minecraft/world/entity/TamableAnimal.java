// Stand-in for Minecraft's TamableAnimal: an animal that can be tamed and belongs to an owner, saved by UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class TamableAnimal extends Animal {
    private boolean tame;
    private @Nullable UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isTame() {
        return tame;
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        // The second argument is ignored, so taming here never changes attributes as the game's
        // taming side effects do.
        this.tame = tame;
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    /** The owner while it is in this level. */
    public @Nullable LivingEntity getOwner() {
        return ownerUUID != null && level().getEntity(ownerUUID) instanceof LivingEntity owner ? owner : null;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("Tame", tame);
        if (ownerUUID != null) {
            output.store("Owner", UUIDUtil.CODEC, ownerUUID);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        tame = input.getBooleanOr("Tame", false);
        ownerUUID = input.read("Owner", UUIDUtil.CODEC).orElse(null);
    }
}
