/*
 * Fixed, untouchable humanoid creature that players use to open the item codex. It floats without
 * gravity and reports zero motion. It drops every velocity or knockback change and ignores
 * pushing, effects, fall damage and block triggers. It never despawns, and hurtServer rejects all
 * damage. Each tick keeps its idle animation running, and its one goal turns it toward players.
 * Interacting on the server opens an ItemCodexMenu, and a bugsReported counter is saved and loaded
 * with the entity.
 */
package com.drarivex.belgies_utility.common.event.hunter;

import com.drarivex.belgies_utility.common.screen.ItemCodexMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class HunterEntity extends AmbientCreature {

    public final AnimationState idleState = new AnimationState();
    /**
     * Plain counter kept in the entity's save data. In this class only setBugsReported and loading
     * change it.
     */
    private int bugsReported = 0;

    public HunterEntity(EntityType<? extends HunterEntity> entityType, Level level) {
        super(entityType, level);
        setNoGravity(true);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance newEffect) {
        return false;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Sources tagged as bypassing invulnerability fall through to the base check, and every
        // other source makes this return true. For example, a normal attack gives !false = true,
        // so the entity is immune to it.
        return !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) || super.isInvulnerableTo(level, source);
    }

    @Override
    public float getVoicePitch() {
        return super.getVoicePitch() * 0.95f;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected void doPush(Entity entity) {
    }

    @Override
    protected void pushEntities() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the standard mob attributes and sets 50 health, full knockback resistance
        // (1.0) and an attack knockback of 1.0.
        return Mob.createMobAttributes()
                .add(Attributes.ATTACK_KNOCKBACK, 1.0f)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0f)
                .add(Attributes.MAX_HEALTH, 50D);
    }

    @Override
    protected void registerGoals() {
        // At priority 0 with a 16-block range, this turns the head toward a nearby player.
        this.goalSelector.addGoal(0, new LookAtPlayerGoal(this, Player.class, 16.0F));
        super.registerGoals();
    }

    @Override
    public Vec3 getDeltaMovement() {
        // Together with the empty setDeltaMovement and knockback below, this pins the entity in
        // place. Any motion the game computes is read back as zero.
        return Vec3.ZERO;
    }

    @Override
    public boolean isCustomNameVisible() {
        return true;
    }

    @Override
    public void setDeltaMovement(Vec3 deltaMovement) {
    }

    public void knockback(double power, double xd, double zd, DamageSource source, float strength) {
    }

    public int getBugsReported() {
        return this.bugsReported;
    }

    public void setBugsReported(int reported) {
        this.bugsReported = reported;
    }

    @Override
    protected void addAdditionalSaveData(final ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("bugsReported", this.getBugsReported());
    }

    @Override
    protected void readAdditionalSaveData(final ValueInput input) {
        super.readAdditionalSaveData(input);
        // A save without the key loads with a count of 0.
        this.setBugsReported(input.getIntOr("bugsReported", 0));
    }

    public void tick() {
        super.tick();
        // Passing true to animateWhen starts the idle animation on the first tick, then keeps it
        // running, timed by tickCount.
        idleState.animateWhen(true, this.tickCount);
    }


    /**
     * Returning false for every source means no damage is applied on the server, whatever
     * isInvulnerableTo answers.
     */
    public boolean hurtServer(ServerLevel serverLevel, DamageSource damageSource, float f) {return false;}

    @Override
    protected float getSoundVolume() {
        return 4.0F;
    }

    @Override
    public boolean removeWhenFarAway(double distSqr) {
        // The entity is never removed for being far from players.
        return false;
    }

    @Override
    public InteractionResult interact(final Player player, final InteractionHand interactionHand, final Vec3 location) {
        // The menu is opened only on the server, which then sends the screen to the client. On the
        // client side the call falls back to the base interaction.
        if (!(this.level().isClientSide())) {
           // The provider's lambda builds the menu from the container id and the player inventory,
           // and the menu title is an empty literal.
           player.openMenu(new SimpleMenuProvider((i, inventory, p) -> new ItemCodexMenu(i, inventory), Component.literal("")));
           return InteractionResult.SUCCESS;
        } else {
            return super.interact(player, interactionHand, location);
        }
    }

    @Override
    protected Entity.MovementEmission getMovementEmission() {
        return Entity.MovementEmission.NONE;
    }

    @Override
    protected void checkFallDamage(double ya, boolean onGround, BlockState onState, BlockPos pos) {
    }

    @Override
    public boolean isIgnoringBlockTriggers() {
        return true;
    }
}
