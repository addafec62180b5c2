// Stand-in for Minecraft's Projectile: an entity shot by an owner, kept by UUID; no flight or hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public abstract class Projectile extends Entity {
    private @Nullable UUID ownerUUID;
    private @Nullable Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    public @Nullable Entity getOwner() {
        // A cached owner is returned even after it has been removed from the level; Minecraft
        // looks it up again by UUID in that case.
        if (owner == null && ownerUUID != null) {
            owner = level().getEntity(ownerUUID);
        }
        return owner;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        if (ownerUUID != null) {
            output.store("Owner", UUIDUtil.CODEC, ownerUUID);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        ownerUUID = input.read("Owner", UUIDUtil.CODEC).orElse(null);
        owner = null;
    }
}
