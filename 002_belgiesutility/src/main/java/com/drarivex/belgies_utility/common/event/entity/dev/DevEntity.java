/*
 * Defines the dev monster. Its variant, rare flag and attack permission live in synced entity
 * data, so clients see them, and the save methods copy those three plus the owner's UUID to and
 * from disk. The spawner sets the owner through setOwner, and it is looked up in the level on each
 * call, which is how die finds the core to credit. setTarget filters every target through the
 * attack flag, so the melee and target goals stay idle until setCanAttack(true).
 */
package com.drarivex.belgies_utility.common.event.entity.dev;

import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreEntity;
import com.drarivex.belgies_utility.common.event.entity.testCore.CountDownCoreEntity;

import java.util.UUID;
import java.util.function.IntFunction;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.ByIdMap;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * Monster spawned by a core. Its variant picks the texture, a rare dev is drawn upside down, and
 * it only goes for players once setCanAttack(true) was called. A player who kills it counts
 * toward the rewards of the core that owns it.
 */
public class DevEntity extends Monster {
    /**
     * These accessors must be defined in defineSynchedData below before any get or set, or the
     * entity data throws.
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.defineId(DevEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> DATA_RARE = SynchedEntityData.defineId(DevEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_CAN_ATTACK = SynchedEntityData.defineId(DevEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * The core that spawned this dev, kept by UUID so the link survives a save.
     */
    private @Nullable UUID owner;

    public DevEntity(EntityType<? extends DevEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.FOLLOW_RANGE, 35.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win, so melee at priority 2 takes precedence over looking at players at 8.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // true requires the target to be visible; every candidate it picks passes through
        // setTarget, which drops it while attacks are off.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        // A new dev starts as Drarivex, not rare and unable to attack, until a caller changes
        // these.
        entityData.define(DATA_VARIANT, Variant.Drarivex.getId());
        entityData.define(DATA_RARE, false);
        entityData.define(DATA_CAN_ATTACK, false);
    }

    /**
     * Any target is dropped while the dev may not attack, so the target goal finds nothing to
     * hit until setCanAttack(true).
     */
    @Override
    public void setTarget(@Nullable LivingEntity target) {
        super.setTarget(this.getCanAttack() ? target : null);
    }

    @Override
    public void die(DamageSource source) {
        // super.die sets the dead flag; if it returned before doing so, nothing below is credited.
        super.die(source);
        // Only a player's kill counts (the shooter, for projectiles), and only while the core
        // that owns this dev is still in the level.
        if (this.dead && source.getEntity() instanceof Player player) {
            // Example: a player kills a dev whose core was already removed; getOwner returns null
            // and no counter changes.
            Entity core = this.getOwner();
            if (core instanceof CoreEntity coreEntity) {
                // Each kill adds one, so three kills by one player raise the count by three and
                // pass that player to addToRewardedPlayers three times.
                coreEntity.setDevsKilled(coreEntity.getDevsKilled() + 1);
                coreEntity.getCoreData().addToRewardedPlayers(player);
            } else if (core instanceof CountDownCoreEntity countDownCore) {
                countDownCore.setDevsKilled(countDownCore.getDevsKilled() + 1);
                countDownCore.getCoreData().addToRewardedPlayers(player);
            }
        }
    }

    public void setOwner(Entity core) {
        // Only the UUID is kept, so the core need not stay loaded; getOwner finds it again.
        this.owner = core.getUUID();
    }

    public @Nullable Entity getOwner() {
        // Searches only this dev's level, so a core in another dimension, or one already removed,
        // yields null.
        return this.owner == null ? null : this.level().getEntity(this.owner);
    }

    public Variant getVariant() {
        return Variant.byId(this.entityData.get(DATA_VARIANT));
    }

    public void setVariant(Variant variant) {
        this.entityData.set(DATA_VARIANT, variant.getId());
    }

    public boolean getRare() {
        return this.entityData.get(DATA_RARE);
    }

    public void setRare(boolean rare) {
        this.entityData.set(DATA_RARE, rare);
    }

    public boolean getCanAttack() {
        return this.entityData.get(DATA_CAN_ATTACK);
    }

    public void setCanAttack(boolean canAttack) {
        this.entityData.set(DATA_CAN_ATTACK, canAttack);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Stored as the numeric id, so old saves depend on the ids, not on the constant names.
        output.putInt("Variant", this.getVariant().getId());
        output.putBoolean("Rare", this.getRare());
        output.putBoolean("CanAttack", this.getCanAttack());
        // A dev without an owner writes no Owner key, which reads back as null below.
        if (this.owner != null) {
            output.store("Owner", UUIDUtil.CODEC, this.owner);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Missing keys fall back to the defaults from defineSynchedData: id 0 (Drarivex), not
        // rare, cannot attack.
        this.setVariant(Variant.byId(input.getIntOr("Variant", 0)));
        this.setRare(input.getBooleanOr("Rare", false));
        this.setCanAttack(input.getBooleanOr("CanAttack", false));
        this.owner = input.read("Owner", UUIDUtil.CODEC).orElse(null);
    }

    /**
     * One variant per dev skin; SlammerRenderer maps each to its texture.
     */
    public enum Variant {
        Drarivex(0),
        Emerald(1),
        Popopi(2),
        CENT(3),
        Admiral_M_10K(4),
        FieryZane(5),
        Fofurbo(6),
        Myhix(7),
        GEE(8),
        BUILDER(9);

        /**
         * Ids outside 0..9 fall back to Drarivex.
         */
        private static final IntFunction<Variant> BY_ID = ByIdMap.continuous(Variant::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        /**
         * ByIdMap.continuous needs the ids to run from 0 upward without gaps, so new variants must
         * take the next free number.
         */
        private final int id;

        Variant(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public static Variant byId(int id) {
            return BY_ID.apply(id);
        }
    }
}
