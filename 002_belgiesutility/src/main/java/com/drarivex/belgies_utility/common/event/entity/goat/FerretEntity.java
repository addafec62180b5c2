/*
 * Defines the ferret as a tamable animal with its own small health, speed and attack values, and
 * with breeding shut off both by refusing every food item and by returning no offspring.
 */
package com.drarivex.belgies_utility.common.event.entity.goat;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * A small pet that spawns tamed beside a dev, with that dev as its owner.
 */
public class FerretEntity extends TamableAnimal {
    public FerretEntity(EntityType<? extends FerretEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob attributes, which lack attack damage, so it has to be added
        // here for the ferret to deal any.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 2.0);
    }

    /** Nothing is its food, so it is never bred. */
    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Returning null means any breeding attempt produces no baby.
        return null;
    }
}
