package com.drarivex.belgies_utility.common.event.entity.goat;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * A goat that a dev rides into the fight. It belongs to that dev, kept by UUID.
 */
public class BlackGoatEntity extends Goat {
    private @Nullable UUID owner;

    public BlackGoatEntity(EntityType<? extends BlackGoatEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Goat.createAttributes();
    }

    public void setOwner(Entity dev) {
        this.owner = dev.getUUID();
    }
}
