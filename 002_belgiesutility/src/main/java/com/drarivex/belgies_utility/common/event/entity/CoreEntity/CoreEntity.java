/*
 * An invulnerable, immovable, gravity-free creature that counts a synced survive timer down by one
 * each tick. While it does, it periodically spawns a dev entity within 16 blocks horizontally of
 * itself on the server, sometimes equipped or accompanied by a goat mount or a tame ferret. A
 * yellow boss bar shows its health fraction and a label with the remaining time and kill count to
 * every player tracking it. When the timer reaches zero it releases a wind-charge style burst,
 * gives the listed players letter items equal to the kill count, broadcasts a summary and removes
 * itself. The timer, spawn delay, kill count and player data are saved with the entity and
 * restored on load.
 */
package com.drarivex.belgies_utility.common.event.entity.CoreEntity;

import com.drarivex.belgies_utility.BelgiesUtilityMod;
import com.drarivex.belgies_utility.common.CommandExecutes;
import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.BlackGoatEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.FerretEntity;
import com.drarivex.belgies_utility.common.event.entity.testCore.CorePlayerData;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SimpleExplosionDamageCalculator;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoreEntity extends AmbientCreature {
    private static final Logger log = LoggerFactory.getLogger(CoreEntity.class);
    /**
     * Starts at a random value in [0, 100000) and is incremented once at the end of every tick().
     */
    public int time;
    /**
     * Synced survive timer in ticks; tick() lowers it by one each tick and ends the entity at 0.
     */
    private static final EntityDataAccessor<Integer> SURVIVE_TIME;
    /**
     * Synced counter that sets both the number of letters each rewarded player gets and the count
     * shown in the boss bar name; it starts at 0.
     */
    private static final EntityDataAccessor<Integer> DEVS_KILLED;
    /**
     * Players are added and removed as they start and stop tracking this entity; the progress is
     * refreshed each server AI step and the name each tick.
     */
    private final ServerBossEvent bossEvent;
    /**
     * Ticks until the next spawn attempt: 20 at creation, counted down in aiStep(), and reloaded
     * with 10 to 30 by tick() once it reaches 0.
     */
    public int SpawnDelay = 20;
    /**
     * Holds the UUIDs of the players who receive rewards; it is saved under "core_data".
     */
    private final CorePlayerData serverData = new CorePlayerData();

    public CoreEntity(EntityType<? extends CoreEntity> type, Level level) {
        super(type, level);
        // The bar gets a random UUID from the entity's own random source and does not darken the
        // screen.
        this.bossEvent = Util.make(new ServerBossEvent(Mth.createInsecureUUID(this.random), this.getDisplayName(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS), (event) -> {
            event.setDarkenScreen(false);
        });
        // Together with the zeroed delta movement below, this keeps the entity fixed where it was
        // placed.
        this.setNoGravity(true);
        this.time = this.random.nextInt(100000);
    }

    /**
     * Returning false rejects every mob effect, beneficial or harmful.
     */
    public boolean canBeAffected(MobEffectInstance newEffect) {
        return false;
    }
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        // 20 * 60 = 1200 ticks, one minute at 20 ticks per second.
        entityData.define(SURVIVE_TIME, 20 * 60);
        entityData.define(DEVS_KILLED, 0);
        super.defineSynchedData(entityData);
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return true;
    }
    protected float getSoundVolume() {
        return 0.1F;
    }
    public float getVoicePitch() {
        return super.getVoicePitch() * 0.95F;
    }
    public @Nullable SoundEvent getAmbientSound() {
        return SoundEvents.VAULT_AMBIENT;
    }
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.METAL_BREAK;
    }
    protected SoundEvent getDeathSound() {
        return SoundEvents.OMINOUS_BOTTLE_DISPOSE.value();
    }

    /**
     * Pushing is disabled in both directions: it cannot be pushed, and doPush and pushEntities do
     * nothing.
     */
    public boolean isPushable() {
        return false;
    }

    protected void doPush(Entity entity) {
    }
    protected void pushEntities() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.ATTACK_KNOCKBACK, 1.0).add(Attributes.KNOCKBACK_RESISTANCE, 1.0).add(Attributes.MAX_HEALTH, 50.0);
    }

    /**
     * Returns the live instance held in the field, so changes made by callers affect what
     * grantRewards() reads.
     */
    public @Nullable CorePlayerData getCoreData() {
        return this.serverData;
    }

    /**
     * The countdown stops at 0 and waits there; since this runs inside super.tick(), a delay of 1
     * reaches 0 and triggers a spawn attempt in the same tick.
     */
    public void aiStep() {
        if(SpawnDelay != 0){
            SpawnDelay--;
        }
        super.aiStep();
    }

    /**
     * Reporting zero motion and ignoring every write means knockback, explosions and currents
     * cannot move the entity.
     */
    public Vec3 getDeltaMovement() {
        return Vec3.ZERO;
    }
    public void setDeltaMovement(Vec3 deltaMovement) {
    }
    /**
     * The equipment and companion rolls are independent, at 10% for a main-hand spear and 1% each
     * for an off-hand spear with a goat mount, a tame ferret, and an off-hand totem. The totem
     * roll comes last, so it replaces an off-hand spear when both succeed.
     */
    private void trySpawn(ServerLevel level, int spawnX, int spawnY, int spawnZ){
        Vec3 spawnPos = CoreEntity.findRandomSpawnPos(level, new BlockPos(spawnX, spawnY, spawnZ));
        if(spawnPos != null){
            DevEntity entity = BelgiesUtilityMod.DEV.get().create(level, EntitySpawnReason.EVENT);
            if (entity != null){
                entity.snapTo(spawnPos.x, spawnPos.y, spawnPos.z, level.getRandom().nextFloat() * 360, 0);
                if(level.getRandom().nextFloat() < 0.1){
                    entity.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SPEAR));
                    entity.setDropChance(EquipmentSlot.MAINHAND, 0);
                }
                if(level.getRandom().nextFloat() < 0.01){
                    entity.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.DIAMOND_SPEAR));
                    entity.setDropChance(EquipmentSlot.MAINHAND, 0);
                    BlackGoatEntity goat = BelgiesUtilityMod.GOAT.get().create(this.level(), EntitySpawnReason.EVENT);
                    if(goat != null) {
                        goat.snapTo(spawnPos.x, spawnPos.y, spawnPos.z, level.getRandom().nextFloat() * 360, 0);
                        // The goat is owned by the dev, and the dev is put on it before the goat
                        // is added, so addFreshEntityWithPassengers adds both together.
                        goat.setOwner(entity);
                        goat.setGlowingTag(true);
                        goat.finalizeSpawn(level, level.getCurrentDifficultyAt(new BlockPos(spawnX, spawnY, spawnZ)), EntitySpawnReason.EVENT, null);
                        entity.startRiding(goat);
                        level.addFreshEntityWithPassengers(goat);
                    }
                }
                if(level.getRandom().nextFloat() < 0.01){
                    FerretEntity ferret = BelgiesUtilityMod.FERRET.get().create(this.level(), EntitySpawnReason.EVENT);
                    if(ferret != null) {
                        ferret.snapTo(spawnPos.x, spawnPos.y, spawnPos.z, level.getRandom().nextFloat() * 360, 0);
                        // The ferret is tamed and owned by the dev but not mounted, so it is added
                        // on its own.
                        ferret.setTame(true, true);
                        ferret.setOwner(entity);
                        ferret.setGlowingTag(true);
                        ferret.finalizeSpawn(level, level.getCurrentDifficultyAt(new BlockPos(spawnX, spawnY, spawnZ)), EntitySpawnReason.EVENT, null);
                        level.addFreshEntityWithPassengers(ferret);
                    }
                }

                if(level.getRandom().nextFloat() < 0.01){
                    entity.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
                    entity.setDropChance(EquipmentSlot.MAINHAND, 0);
                }

                // Setting every slot's drop chance to 0 here means nothing the dev wears or holds
                // is dropped.
                for (EquipmentSlot slot : EquipmentSlot.values()) entity.setDropChance(slot, 0.0F);
                entity.setOwner(this);
                entity.setGlowingTag(true);
                entity.finalizeSpawn(level, level.getCurrentDifficultyAt(new BlockPos(spawnX, spawnY, spawnZ)), EntitySpawnReason.EVENT, null);
                // nextIntBetweenInclusive(0, 9) picks one of ten variant ids.
                entity.setVariant(DevEntity.Variant.byId(this.random.nextIntBetweenInclusive(0, 9)));
                // A dev riding a goat was already added with it.
                if (!entity.isPassenger()) {
                    level.addFreshEntityWithPassengers(entity);
                }
            }
        }
    }
    protected void customServerAiStep(ServerLevel level) {
        // A full-health entity gives 50 / 50 = 1.0, a full bar.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());

        super.customServerAiStep(level);
    }
    public void knockback(double knockBack, double x, double y) {
    }

    public Component getTimeAsName() {
        // The timer is divided by 10 for display, so the default 1200 ticks shows as "Keep Alive
        // for: 120".
        return Component.literal("Keep Alive for: " + this.getSurviveTime() / 10 + " Letters: " + this.getDevsKilled());

    }
    // Picks a position within 16 blocks horizontally of the given one, at the same height.
    private static @Nullable Vec3 findRandomSpawnPos(ServerLevel level, BlockPos pos) {
        RandomSource random = level.getRandom();
        // nextInt(33) - 16 yields an offset from -16 to 16. Position (100, 64, -20) with rolls 0
        // and 32 gives block (84, 64, -4) and returns (84.5, 64, -3.5); the ground is not checked.
        int x = pos.getX() + random.nextInt(33) - 16;
        int z = pos.getZ() + random.nextInt(33) - 16;
        int y = pos.getY();
        BlockPos newPos = new BlockPos(x, y, z);
        return Vec3.atBottomCenterOf(newPos);
    }

    /**
     * The steps after super.tick() run in order: rename the bar, advance or finish the timer, then
     * the spawn check. The spawn check runs even in the tick that discards the entity.
     */
    public void tick() {
        super.tick();

        this.bossEvent.setName(this.getTimeAsName());
        if (this.getSurviveTime() != 0){
            this.setSurviveTime(this.getSurviveTime() - 1);
        } else{
            // The burst is centred on the eye position rather than the feet.
            this.explode(this.getEyePosition());
            this.playSound(SoundEvents.GOAT_HORN_SOUND_VARIANTS.get(2).value());
            this.grantRewards();
            this.discard();
        }

        if(this.SpawnDelay == 0){
            // A fresh RandomSource is made here instead of using the entity's own, and the result
            // lies in 10 to 30 inclusive.
            this.SpawnDelay = RandomSource.create().nextIntBetweenInclusive(10, 30);
            // Casting truncates toward zero, so an X of -3.7 becomes -3.
            if(this.level() instanceof ServerLevel serverLevel) this.trySpawn(serverLevel, (int) this.getX(), (int) this.getY(), (int)this.getZ());
        }

        this.time++;
    }

    /**
     * Only online players in this level whose UUID is in the rewarded set get letters. The
     * announced player count is the size of the whole set, so it can include absent players.
     */
    public void grantRewards(){
        Level level = this.level();
        if (level instanceof ServerLevel serverLevel) {
            int itemsToGrant = this.getDevsKilled();

            serverLevel.players().forEach((p) -> {
                if (this.serverData.getRewardedPlayers().contains(p.getUUID())) {
                    boolean hasAdded = p.addItem(new ItemStack(BelgiesUtilityMod.DEV_LETTER.get(), itemsToGrant));
                    if (!hasAdded) {
                        // If addItem reports failure, a new stack of the full count is dropped at
                        // the player's position.
                        p.drop(new ItemStack(BelgiesUtilityMod.DEV_LETTER.get(), itemsToGrant), true);
                    }
                }
            });

            broadcastToPlayers(serverLevel, Component.literal(itemsToGrant + "Devs Killed, Granting " + this.serverData.getRewardedPlayers().size() + " Player(s) " + itemsToGrant + " Dev Letters").withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD), true);
        }
    }
    /**
     * The message goes to every player on the server, not only those in this level. When logs is
     * true, its plain text is also passed to CommandExecutes.sendLog.
     */
    private static void broadcastToPlayers(ServerLevel level, Component message, boolean logs) {
        level.getServer().getPlayerList().getPlayers().forEach(player -> player.sendSystemMessage(message));
        if (logs) {
            CommandExecutes.sendLog(message.getString());
        }
    }
    /**
     * Tying bar membership to tracking means only players who currently see the entity see its
     * bar.
     */
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossEvent.addPlayer(player);
    }
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }
    protected void explode(Vec3 position) {
        // The calculator neither breaks blocks nor damages entities and applies a 1.22 knockback
        // multiplier, with blocks in the wind-charge tag immune. Radius 1.2, no fire and TRIGGER
        // interaction give a push with gust particles and the wind charge sound, and the damage
        // source is null.
        this.level().explode(this, (DamageSource)null, new SimpleExplosionDamageCalculator(false, false, Optional.of(1.22F), BuiltInRegistries.BLOCK.get(BlockTags.BLOCKS_WIND_CHARGE_EXPLOSIONS).map(Function.identity())), position.x(), position.y(), position.z(), 1.2F, false, Level.ExplosionInteraction.TRIGGER, ParticleTypes.GUST_EMITTER_SMALL, ParticleTypes.GUST_EMITTER_LARGE, WeightedList.of(), SoundEvents.WIND_CHARGE_BURST);
    }

    /**
     * No movement emission plus the empty fall-damage check keep it silent and unharmed by falls.
     */
    protected Entity.MovementEmission getMovementEmission() {
        return Entity.MovementEmission.NONE;
    }
    protected void checkFallDamage(double verticalMovement, boolean onGround, BlockState onState, BlockPos pos) {
    }

    /**
     * Returning true stops it from activating blocks such as pressure plates.
     */
    public boolean isIgnoringBlockTriggers() {
        return true;
    }

    /**
     * Both counters go through synced entity data, so these setters update clients too.
     */
    public int getSurviveTime() {
        return this.entityData.get(SURVIVE_TIME);
    }
    public void setSurviveTime(int surviveTime) {
        this.entityData.set(SURVIVE_TIME, surviveTime);
    }

    public int getDevsKilled() {
        return this.entityData.get(DEVS_KILLED);
    }
    public void setDevsKilled(int devsKilled) {
        this.entityData.set(DEVS_KILLED, devsKilled);
    }

    public int getSpawnDelay() {
        return this.SpawnDelay;
    }
    public void setSpawnDelay(int spawnDelay) {
        this.SpawnDelay = spawnDelay;
    }

    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // The key names here must match those read in readAdditionalSaveData.
        output.putInt("SpawnDelay", this.getSpawnDelay());
        output.putInt("SurviveTime", this.getSurviveTime());
        output.putInt("DevsKilled", this.getDevsKilled());
        output.store("core_data", CorePlayerData.CODEC, this.serverData);
    }
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A save with no SurviveTime reads as 0, so the entity ends on its next tick; a missing
        // SpawnDelay likewise triggers a spawn attempt on the next tick.
        this.setSurviveTime(input.getIntOr("SurviveTime", 0));
        this.setSpawnDelay(input.getIntOr("SpawnDelay", 0));
        this.setDevsKilled(input.getIntOr("DevsKilled", 0));
        // The stored player data is applied only if the key exists and decodes, otherwise the
        // empty instance is kept.
        input.read("core_data", CorePlayerData.CODEC).ifPresent(this.serverData::set);
    }

    static {
        // Both accessors are registered once for this class, and their registration order fixes
        // their data ids.
        SURVIVE_TIME = SynchedEntityData.defineId(CoreEntity.class, EntityDataSerializers.INT);
        DEVS_KILLED = SynchedEntityData.defineId(CoreEntity.class, EntityDataSerializers.INT);
    }
}
