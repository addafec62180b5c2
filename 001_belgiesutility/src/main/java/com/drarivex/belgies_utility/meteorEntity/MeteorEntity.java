/*
 * Defines a mob that floats fixed where it spawned, takes damage only from sources tagged to
 * bypass invulnerability, and rewards a player who interacts with it. finalizeSpawn records the
 * spawn block as home, and aiStep moves the entity back there each step, while the movement, push
 * and collision overrides keep anything else from shifting it. An optional countdown, saved with
 * home in the entity's data, deals that kind of damage periodically. Interacting removes the
 * entity and, on the server, rolls the belgies_utility:meteor loot table into the player's
 * inventory.
 */
package com.drarivex.belgies_utility.meteorEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MeteorEntity extends Animal {
    /**
     * Set only in finalizeSpawn, and saved under "Home". While it is null, aiStep does not pin the
     * entity.
     */
    public BlockPos home;

    private boolean hasLimitedLife;
    private int limitedLifeTicks;
    public MeteorEntity(EntityType<? extends MeteorEntity> type, Level world) {
        super(type, world);
        // Every instance starts with both flags set, and tick reapplies no-gravity as well.
        this.setNoAi(true);
        this.setNoGravity(true);
    }

    @Override
    public void tick() {
        // noPhysics holds only for the span of super.tick, so movement inside it skips block
        // collision, and it is cleared afterwards.
        this.noPhysics = true;
        super.tick();
        this.noPhysics = false;
        this.setNoGravity(true);
        // With setLimitedLife(100), the first hit comes after 100 ticks, then one point of
        // generic kill damage, which bypasses invulnerability, every 20 ticks.
        if (this.hasLimitedLife && --this.limitedLifeTicks <= 0) {
            this.limitedLifeTicks = 20;
            this.hurt(this.damageSources().genericKill(), 1.0F);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // LifeTicks is written only for entities with a countdown, so its absence leaves the
        // countdown off. When present, the countdown resumes from the saved remaining ticks.
        if (compound.contains("LifeTicks")) {
            this.setLimitedLife(compound.getInt("LifeTicks"));
        }
        NbtUtils.readBlockPos(compound, "Home").ifPresent(pos -> this.home = pos);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        if (this.hasLimitedLife) {
            compound.putInt("LifeTicks", this.limitedLifeTicks);
        }
        if (this.home != null) {
            compound.put("Home", NbtUtils.writeBlockPos(this.home));
        }
    }

    public void setLimitedLife(int lifeTicks) {
        this.hasLimitedLife = true;
        this.limitedLifeTicks = lifeTicks;
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        // blockPosition floors the coordinates, so an entity spawned at x 10.7 gets home x 10, and
        // aiStep later snaps it to 10.0.
        this.home = this.blockPosition();
        return super.finalizeSpawn(level, difficulty, spawnType, spawnGroupData);
    }

    public boolean isFood(ItemStack itemStack) {
        return false;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zero movement speed and full knockback resistance add to the pinning done in aiStep and
        // travel.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 300.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.ATTACK_KNOCKBACK, 1.5);
    }

    public boolean isInvulnerableTo(DamageSource pSource) {
        // Any source lacking the tag, such as a melee hit, is refused outright.
        return !pSource.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }

    @Override
    protected void registerGoals() {

    }

    @Override
    public void aiStep() {
        // keep the meteor pinned to where it spawned
        if (home != null) {
            // This runs before super.aiStep, so whatever moved the entity since the last step is
            // undone first. home is a block corner, not the block's centre.
            this.moveTo(home.getX(), home.getY(), home.getZ());
        }
        super.aiStep();
    }

    public boolean removeWhenFarAway(double pDistanceToClosestPlayer) {
        return false;
    }

    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // The entity is discarded before the reward is given, on both client and server. Any
        // interaction, with any hand or item, triggers this.
        this.discard();

        // reward the player
        this.dropSeed(player.level(), player);

        return InteractionResult.SUCCESS;
    }

    private boolean dropSeed(Level level, Player player) {
        // Only the server rolls loot; on the client this returns false and gives nothing.
        if (!level.isClientSide()) {
            ServerLevel serverlevel = (ServerLevel) level;
            LootTable loottable = serverlevel.getServer()
                    .reloadableRegistries()
                    .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("belgies_utility", "meteor")));
            LootParams lootparams = new LootParams.Builder(serverlevel)
                    .withParameter(LootContextParams.ORIGIN, player.position())
                    .withParameter(LootContextParams.THIS_ENTITY, player)
                    .create(LootContextParamSets.GIFT);
            List<ItemStack> list = loottable.getRandomItems(lootparams);

            for (ItemStack itemstack : list) {
                // When addItem returns false, the stack did not fully fit, so the rest is dropped
                // at the player.
                if (!player.addItem(itemstack)) {
                    player.drop(itemstack, true);
                }
            }

            player.playSound(SoundEvents.DYE_USE, 1.0F, 1.0F);
            return true;
        }

        return false;
    }

    public boolean isPushable() {
        return false;
    }

    @Override
    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        return null;
    }

    public boolean isAffectedByFluids() {
        return false;
    }

    public boolean canCollideWith(Entity pEntity) {
        return false;
    }

    /**
     * Both push overrides do nothing, so pushes from entities and other sources leave it where it
     * is.
     */
    public void push(Entity pEntity) {
    }

    public void push(double pX, double pY, double pZ) {
    }

    @Override
    public void travel(Vec3 travelVector) {
        // Any movement input is replaced by zero before the base travel runs.
        super.travel(Vec3.ZERO);
    }


}
