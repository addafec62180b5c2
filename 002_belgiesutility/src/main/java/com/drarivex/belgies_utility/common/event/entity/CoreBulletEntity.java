package com.drarivex.belgies_utility.common.event.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * A small (0.3125 block) projectile drawn as a shrunken core. Like the core it floats, free of
 * gravity.
 */
public class CoreBulletEntity extends Projectile {
    public CoreBulletEntity(EntityType<? extends CoreBulletEntity> type, Level level) {
        super(type, level);
        this.setNoGravity(true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
    }
}
