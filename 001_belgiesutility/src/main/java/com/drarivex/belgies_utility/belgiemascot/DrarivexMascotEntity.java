/*
 * Defines a stationary, nearly unkillable animal that stays at the block where it was first
 * spawned and opens an information screen when a player interacts with it. finalizeSpawn records
 * the home position, and the save and load methods carry it through world reloads. aiStep then
 * moves the entity back to that position every tick. Movement speed, pushing, collisions and
 * travel input are all disabled, and damage is refused unless it bypasses invulnerability.
 */
package com.drarivex.belgies_utility.belgiemascot;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DrarivexMascotEntity extends Animal {

    /**
     * Null until finalizeSpawn runs, and saved under "Home". aiStep skips the snap-back while it is
     * null.
     */
    public BlockPos home;
    public DrarivexMascotEntity(EntityType<? extends DrarivexMascotEntity> type, Level world) {
        super(type, world);
        setNoAi(true);
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // Home is taken from the spawn position, so it is set only on a real spawn. An entity
        // loaded from disk gets its home from readAdditionalSaveData instead.
        home = this.blockPosition();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Nothing is written while home is null, so an entity saved before finalizeSpawn reloads
        // with home still null.
        if (home != null) {
            tag.put("Home", NbtUtils.writeBlockPos(home));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // When the key is absent, home keeps its current value, so the snap-back in aiStep stays
        // off for an entity that never had one.
        NbtUtils.readBlockPos(tag, "Home").ifPresent(pos -> home = pos);
    }

    @Override
    public boolean isFood(ItemStack itemStack) {
        // No item counts as food, so feeding and breeding never start.
        return false;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zero movement speed and full knockback resistance keep it from moving on its own or from
        // being knocked away by hits. The 300 health only matters against damage that bypasses
        // invulnerability.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 300.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5D);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Only damage that bypasses invulnerability (such as /kill) gets through
        return !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    @Override
    public void aiStep() {
        if (home != null) {
            // This runs before the superclass step, so anything that shifted the entity since the
            // last tick is undone and it returns to home's block coordinates.
            this.moveTo(home.getX(), home.getY(), home.getZ());
        }
        super.aiStep();
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Keeps the mascot from despawning based on its distance to players.
        return false;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Only the client opens the screen. The server returns CONSUME so the click is still
        // treated as handled there.
        if (player.level().isClientSide()) {
            ModClientHelper.openMascotScreen();
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    public boolean isAffectedByFluids() {
        return false;
    }

    public boolean canCollideWith(Entity entity) {
        return false;
    }

    /**
     * Left empty so that other entities cannot shove the mascot.
     */
    public void push(Entity entity) {
    }

    public void push(double x, double y, double z) {
    }

    @Override
    public void travel(Vec3 travelVector) {
        // Passes a zero vector so that any steering input the mob would use is discarded.
        super.travel(Vec3.ZERO);
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // No offspring is ever produced.
        return null;
    }
}
