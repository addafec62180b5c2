/*
 * Runs a stationary countdown core that counts up its survival time and earns one reward letter
 * every 200 ticks. On a delay drawn from its variant, it spawns hostile dev entities nearby. Each
 * tick, super.tick() runs aiStep, which counts SpawnDelay down; tick then re-rolls the delay at
 * zero and calls trySpawn. trySpawn scales each dev by the current letter count and rolls extras
 * whose thresholds and chances come from the variant. When the core is killed, grantRewards gives
 * the letters, optionally multiplied, to the players recorded in CorePlayerData and announces the
 * result to the server. The synced counters, the spawn delay and the player data are written to
 * and read back from the save.
 */
package com.drarivex.belgies_utility.common.event.entity.testCore;

import com.drarivex.belgies_utility.BelgiesUtilityMod;
import com.drarivex.belgies_utility.common.CommandExecutes;
import com.drarivex.belgies_utility.common.VariantRegistry;
import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.BlackGoatEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.FerretEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.variant.VariantUtils;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * A boss-bar-backed creature that cannot move, be pushed, take knockback or be affected by
 * effects, so it stays where it was placed for the whole countdown.
 */
public class CountDownCoreEntity extends AmbientCreature {
    private static final Identifier LEADER_ZOMBIE_BONUS_DAMAGE_ID = Identifier.withDefaultNamespace("leader_zombie_damage_bonus");
    /**
     * Starts at a random value from 0 to 99999 and goes up by one each tick.
     */
    public int time;
    /**
     * Field initializers run after the superclass constructor has defined the synced data, so
     * getVariant() here returns the default variant's starting spawn delay.
     */
    public int SpawnDelay = getVariant().value().SpawnDelay().startingAmount();
    private final ServerBossEvent bossEvent;

    /**
     * Synced counters are read by getTimeAsName on both sides; SURVIVE_TIME is in ticks and
     * GRANT_ITEMS is the unmultiplied letter count.
     */
    private static final EntityDataAccessor<Integer> SURVIVE_TIME = SynchedEntityData.defineId(CountDownCoreEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> GRANT_ITEMS = SynchedEntityData.defineId(CountDownCoreEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Float> MULTIPLIER = SynchedEntityData.defineId(CountDownCoreEntity.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Holder<CountdownCoreVariant>> DATA_VARIANT_ID = SynchedEntityData.defineId(CountDownCoreEntity.class, VariantRegistry.CORE_VARIANT_SERIALIZER);

    private final CorePlayerData serverData = new CorePlayerData();

    private static final EntityDataAccessor<Integer> DEVS_KILLED = SynchedEntityData.defineId(CountDownCoreEntity.class, EntityDataSerializers.INT);

    public CountDownCoreEntity(EntityType<? extends CountDownCoreEntity> type, Level level) {
        super(type, level);
        // A yellow progress bar with a random id that does not darken the screen; players are
        // added and removed as they start and stop tracking this entity.
        this.bossEvent = Util.make(new ServerBossEvent(Mth.createInsecureUUID(this.random), this.getDisplayName(), BossEvent.BossBarColor.YELLOW, BossEvent.BossBarOverlay.PROGRESS), (serverBossBar) -> {
            serverBossBar.setDarkenScreen(false);
        });
        this.setNoGravity(true);
        // Random starting offset in the range 0 to 99999.
        this.time = random.nextInt(100000);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance newEffect) {
        return false;
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Only magic damage or sources tagged to bypass invulnerability can get through, and even
        // then the superclass may still refuse them. For example, arrow damage gives true from the
        // first operand, while magic falls back to super.
        return !source.is(DamageTypes.MAGIC) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) || super.isInvulnerableTo(level, source);
    }

    @Override
    protected float getSoundVolume() {
        return 0.1F;
    }

    @Override
    public float getVoicePitch() {
        return super.getVoicePitch() * 0.95F;
    }

    @Override
    public @Nullable SoundEvent getAmbientSound() {
        return SoundEvents.VAULT_AMBIENT;
    }


    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.METAL_BREAK;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.OMINOUS_BOTTLE_DISPOSE.value();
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
        // Max health is 50, so the boss bar progress drops by 0.02 per point of damage.
        return Mob.createMobAttributes().add(Attributes.ATTACK_KNOCKBACK, 1.0).add(Attributes.KNOCKBACK_RESISTANCE, 1.0).add(Attributes.MAX_HEALTH, 50);
    }

    public @Nullable CorePlayerData getCoreData() {
        return serverData;
    }

    @Override
    public void aiStep() {
        // Counts down one per AI step and stops at zero, where tick re-rolls it; a negative value
        // loaded or set from outside never reaches zero this way.
        if (this.SpawnDelay != 0) {
            this.SpawnDelay--;
        }

        super.aiStep();
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // On a kill, plays the third goat horn sound and pays out before normal removal continues.
        if (reason == Entity.RemovalReason.KILLED) {
            playSound(SoundEvents.GOAT_HORN_SOUND_VARIANTS.get(2).value());
            grantRewards();
            discard();
        }

        super.remove(reason);
    }

    /**
     * Builds one dev around the given block position and adds it to the level together with any
     * mount or companion the rolls produce.
     */
    private void trySpawn(ServerLevel level, int spawnX, int spawnY, int spawnZ) {
        Vec3 spawnPos = findRandomSpawnPos(level, new BlockPos(spawnX, spawnY, spawnZ));
        if (spawnPos == null) return;
        DevEntity entity = BelgiesUtilityMod.DEV.get().create(level, EntitySpawnReason.EVENT);
        if (entity == null) return;
        entity.snapTo(spawnPos.x(), spawnPos.y(), spawnPos.z(), level.getRandom().nextFloat() * 360F, 0);
        // Health, damage and armor are applied before the extras, so the letter-based bonuses
        // apply whatever else is rolled.
        handleAttributes(entity);
        // Each extra below rolls on its own, and the dash, goat, ferret and totem extras also need
        // enough letters for their start threshold.
        if (level.getRandom().nextFloat() < getVariant().value().RareChance()) {
            entity.setRare(true);
        }
        // For example, with DashStart 5, a core holding 4 letters never rolls the dash; at 5
        // letters it has the variant's Chance.
        if (getItemsToGrant() >= getVariant().value().Dash().DashStart() && level.getRandom().nextFloat() < getVariant().value().Dash().Chance()) {
            entity.setCanAttack(true);
        }
        if (level.getRandom().nextFloat() < getVariant().value().SpearChance()) {
            entity.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SPEAR));
            entity.setDropChance(EquipmentSlot.MAINHAND, 0f);
        }
        // The Horse settings control the goat mount; the dev also gets a diamond spear in its off
        // hand.
        if (getItemsToGrant() >= getVariant().value().Horse().HorseStart() && level.getRandom().nextFloat() < getVariant().value().Horse().Chance()) {
            entity.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.DIAMOND_SPEAR));
            entity.setDropChance(EquipmentSlot.MAINHAND, 0f);

            BlackGoatEntity goat = BelgiesUtilityMod.GOAT.get().create(this.level(), EntitySpawnReason.EVENT);
            if (goat != null) {
                goat.snapTo(spawnPos.x(), spawnPos.y(), spawnPos.z(), level.getRandom().nextFloat() * 360F, 0);
                goat.setOwner(entity);
                goat.setGlowingTag(true);
                goat.finalizeSpawn(level, level.getCurrentDifficultyAt(new BlockPos(spawnX, spawnY, spawnZ)), EntitySpawnReason.EVENT, null);
                // Mounting happens before the goat is added with its passengers, so the dev enters
                // the level with the goat and must not be added again.
                entity.startRiding(goat);
                level.addFreshEntityWithPassengers(goat);
            }
        }
        // The Wolf settings control a ferret that is tamed, owned by the dev and placed on the
        // same spot.
        if (getItemsToGrant() >= getVariant().value().Wolf().WolfStart() && level.getRandom().nextFloat() < getVariant().value().Wolf().Chance()) {
            FerretEntity ferret = BelgiesUtilityMod.FERRET.get().create(this.level(), EntitySpawnReason.EVENT);
            if (ferret != null) {
                ferret.snapTo(spawnPos.x(), spawnPos.y(), spawnPos.z(), level.getRandom().nextFloat() * 360F, 0);
                ferret.setTame(true, true);
                ferret.setOwner(entity);
                ferret.setGlowingTag(true);
                ferret.finalizeSpawn(level, level.getCurrentDifficultyAt(new BlockPos(spawnX, spawnY, spawnZ)), EntitySpawnReason.EVENT, null);

                level.addFreshEntityWithPassengers(ferret);
            }
        }
        if (getItemsToGrant() >= getVariant().value().Totem().TotemStart() && level.getRandom().nextFloat() < getVariant().value().Totem().Chance()) {
            // If both the goat and totem rolls succeed, the totem replaces the off-hand spear.
            entity.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
            entity.setDropChance(EquipmentSlot.MAINHAND, 0f);
        }
        // Clears the drop chance in every slot, so no rolled or armor item drops from the dev.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            entity.setDropChance(slot, 0.0F);
        }
        entity.setOwner(this);
        entity.setGlowingTag(true);
        entity.finalizeSpawn(level, level.getCurrentDifficultyAt(new BlockPos(spawnX, spawnY, spawnZ)), EntitySpawnReason.EVENT, null);
        // Picks one of dev variant ids 0 through 9 inclusive, using this core's random source.
        entity.setVariant(DevEntity.Variant.byId(random.nextIntBetweenInclusive(0, 9)));

        // A dev riding the goat was already added with it.
        if (!entity.isPassenger()) {
            level.addFreshEntityWithPassengers(entity);
        }
    }

    @Override
    public Vec3 getDeltaMovement() {
        return Vec3.ZERO;
    }

    @Override
    public void setDeltaMovement(Vec3 deltaMovement) {
    }

    protected void handleAttributes(DevEntity entity) {
        // Adds letters / 5 to both max health and attack damage; for example, 12 letters gives
        // +2.4 to each. The fixed modifier id means a second call replaces the bonus instead of
        // stacking it.
        entity.getAttribute(Attributes.MAX_HEALTH).addOrReplacePermanentModifier(new AttributeModifier(LEADER_ZOMBIE_BONUS_DAMAGE_ID, this.getItemsToGrant() / 5.0F, AttributeModifier.Operation.ADD_VALUE));
        entity.getAttribute(Attributes.ATTACK_DAMAGE).addOrReplacePermanentModifier(new AttributeModifier(LEADER_ZOMBIE_BONUS_DAMAGE_ID, this.getItemsToGrant() / 5.0F, AttributeModifier.Operation.ADD_VALUE));
        // Refills health after the max was raised, so the dev spawns at the new maximum.
        entity.setHealth(entity.getMaxHealth());
        this.populateDevsEquipmentSlots(entity, entity.getRandom());
    }

    public void knockback(double power, double xd, double zd) {
    }

    protected void populateDevsEquipmentSlots(DevEntity dev, RandomSource random) {
        // Armor chance is letters / 10: 3 letters gives 30%, and 10 or more letters always passes.
        float result = this.getItemsToGrant() / 10f;

        if (!(random.nextFloat() < result)) return;
        {
            // Base tier 0 to 2, then three independent 10.87% bumps, giving a tier from 0 to 5.
            int armorType = random.nextInt(3);
            for (int i = 1; i <= 3; ++i) {
                if (random.nextFloat() < 0.1087F) {
                    ++armorType;
                }
            }

            // After the head slot, each later slot has this chance to stop the armor loop, so on
            // Hard, armor more often reaches the feet.
            float partialChance = this.level().getDifficulty() == Difficulty.HARD ? 0.1F : 0.25F;
            boolean first = true;

            for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
                ItemStack itemStack = dev.getItemBySlot(slot);
                // The head is always tried, so a passing roll gives at least a helmet whenever the
                // tier maps to an item.
                if (!first && random.nextFloat() < partialChance) {
                    break;
                }

                first = false;
                if (itemStack.isEmpty()) {
                    // Mob.getEquipmentForSlot maps the slot and tier to an armor item or returns
                    // null, in which case the slot stays empty.
                    Item equip = getEquipmentForSlot(slot, armorType);
                    if (equip != null) {
                        dev.setItemSlot(slot, new ItemStack(equip));
                        this.setDropChance(slot, 0f);
                    }
                }
            }
        }
    }

    @Override
    protected void customServerAiStep(ServerLevel level)

    {
        // Progress is the health fraction; for example, 25 of 50 health shows half a bar.
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
        if (this.getItemsToGrant() >= getVariant().value().AttackStart()) {
            this.bossEvent.setColor(BossEvent.BossBarColor.RED);
        }
        // Checked after the attack threshold, so once both thresholds are reached the bar is
        // purple, not red.
        if (this.getItemsToGrant() >= getVariant().value().Dash().DashStart()) {
            this.bossEvent.setColor(BossEvent.BossBarColor.PURPLE);
        }
        super.customServerAiStep(level);
    }

    public Component getTimeAsName() {
        // Shows ticks divided by 20, the seconds at 20 ticks per second, so 600 ticks shows 30.
        int secondsLeft = this.getSurviveTime() / 20;

        int itemsToGrant = this.getItemsToGrant();
        double multiplier = this.getMultiplier();
        // The multiplied count is truncated; for example, 7 letters × 1.5 = 10.5 shows 10, which
        // matches what grantRewards pays.
        int itemsWithMultiplier = getVariant().value().AllowMultiplier() ? (int) (itemsToGrant * multiplier) : itemsToGrant;
        // The multiplier is rounded to one decimal; for example, 1.25 becomes round(12.5) = 13,
        // shown as 1.3.
        return Component.literal("Survived For: " + secondsLeft + " | Letters: " + itemsWithMultiplier + " | Multiplier: " + ((float) Math.round(multiplier * 10.0) / 10));
    }

    private static @Nullable Vec3 findRandomSpawnPos(ServerLevel level, BlockPos pos) {
        RandomSource random = level.getRandom();
        // Each horizontal offset is 8 to 16 blocks with a random sign, so spawns land in a square
        // ring at least 8 blocks out on both axes and at the core's own block height.
        int distX = random.nextInt(9) + 8;
        int distZ = random.nextInt(9) + 8;
        int x = random.nextBoolean() ? distX : -distX;
        int z = random.nextBoolean() ? distZ : -distZ;
        BlockPos offset = new BlockPos(pos.getX() + x, pos.getY(), pos.getZ() + z);

        // Centers the position on the block at its bottom face, adding 0.5 to x and z.
        return Vec3.atBottomCenterOf(offset);
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossEvent.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player);
    }

    @Override
    public void tick() {
        super.tick();
        // The name is built before the counter increments, so the bar shows the previous tick's
        // count.
        this.bossEvent.setName(getTimeAsName());
        this.setSurviveTime(this.getSurviveTime() + 1);

        // One letter per 200 ticks (10 seconds); for example, after 600 ticks the count is 3.
        if (this.getSurviveTime() % 200 == 0) {
            this.setItemsToGrant(this.getItemsToGrant() + 1);
        }

        if (this.SpawnDelay == 0) {
            // The next delay is drawn inclusively between the variant's Min and Max, and the dev
            // spawns only on the server side.
            this.SpawnDelay = RandomSource.create().nextIntBetweenInclusive(getVariant().value().SpawnDelay().Min(), getVariant().value().SpawnDelay().Max());
            if (this.level() instanceof ServerLevel serverLevel) {
                // The int casts truncate toward zero, so x = -3.7 becomes -3, not -4.
                this.trySpawn(serverLevel, (int) this.getX(), (int) this.getY(), (int) this.getZ());
            }
        }

        this.time++;
    }

    public void grantRewards() {
        Level level = this.level();
        if (level instanceof ServerLevel serverLevel) {

            int itemsToGrant = this.getItemsToGrant();
            double multiplier = this.getMultiplier();
            int itemsWithMultiplier = getVariant().value().AllowMultiplier() ? (int) (itemsToGrant * multiplier) : itemsToGrant;

            // Only players in this level who are also in the rewarded set receive letters;
            // everyone else is skipped.
            serverLevel.players().forEach((p) -> {
                if (this.serverData.getRewardedPlayers().contains(p.getUUID())) {
                    // If the inventory cannot take the whole stack, the stack is dropped at the
                    // player instead.
                    if (!p.addItem(new ItemStack(BelgiesUtilityMod.DEV_LETTER.get(), itemsWithMultiplier)))
                        p.drop(new ItemStack(BelgiesUtilityMod.DEV_LETTER.get(), itemsWithMultiplier), true);
                }
            });
            // The message reports whole seconds survived and the same multiplied count that was
            // paid.
            broadcastToPlayers(serverLevel, Component.literal("The Core Survived for " + this.getSurviveTime() / 20 + " Granting " + this.serverData.getRewardedPlayers().size() + " Player(s) " + itemsWithMultiplier + " Dev Letters").withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD), true);
        }
    }

    private static void broadcastToPlayers(ServerLevel level, Component message, boolean logs) {
        // Sends to every player on the server, not only those in this level, and also writes the
        // text to the log when requested.
        level.getServer().getPlayerList().getPlayers().forEach(player -> player.sendSystemMessage(message));
        if (logs)
            CommandExecutes.sendLog(message.getString());
    }

    @Override
    protected Entity.MovementEmission getMovementEmission() {
        return Entity.MovementEmission.NONE;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        // Defaults give a fresh core zero time, zero letters, a neutral multiplier of 1 and zero
        // dev kills.
        entityData.define(SURVIVE_TIME, 0);
        entityData.define(GRANT_ITEMS, 0);
        entityData.define(MULTIPLIER, 1F);
        entityData.define(DEVS_KILLED, 0);

        // Looks up the belgies_utility:default variant, or any registered one if that key is
        // absent.
        entityData.define(DATA_VARIANT_ID, VariantUtils.getDefaultOrAny(this.registryAccess(), ResourceKey.create(VariantRegistry.CORE_VARIANT_REGISTRY_KEY, Identifier.fromNamespaceAndPath("belgies_utility", "default"))));
        super.defineSynchedData(entityData);
    }

    public Holder<CountdownCoreVariant> getVariant() {
        return this.entityData.get(DATA_VARIANT_ID);
    }

    private void setVariant(Holder<CountdownCoreVariant> variant) {
        this.entityData.set(DATA_VARIANT_ID, variant);
    }

    @Override
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        // Exposes the current variant as a data component so it can be read back as one.
        return type == VariantRegistry.CORE_VARIANT_COM.get()
                ? castComponentValue(type, this.getVariant())
                : super.get(type);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        // Applies a core variant carried in the components the entity is created with before the
        // superclass handles the rest.
        this.applyImplicitComponentIfPresent(components, VariantRegistry.CORE_VARIANT_COM.get());
        super.applyImplicitComponents(components);
    }

    @Override
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) {
        if (type == VariantRegistry.CORE_VARIANT_COM.get()) {
            this.setVariant(castComponentValue(VariantRegistry.CORE_VARIANT_COM.get(), value));
            return true;
        }
        return super.applyImplicitComponent(type, value);
    }

    @Override
    protected void checkFallDamage(double ya, boolean onGround, BlockState onState, BlockPos pos) {
    }

    @Override
    public boolean isIgnoringBlockTriggers() {
        return true;
    }

    public float getMultiplier() {
        return (this.entityData.get(MULTIPLIER));
    }

    public void setMultiplier(float multiplier) {
        this.entityData.set(MULTIPLIER, multiplier);
    }

    public int getItemsToGrant() {
        return (this.entityData.get(GRANT_ITEMS));
    }

    public void setItemsToGrant(int itemsToGrant) {
        this.entityData.set(GRANT_ITEMS, itemsToGrant);
    }

    public int getSurviveTime() {
        return (this.entityData.get(SURVIVE_TIME));
    }

    public void setSurviveTime(int surviveTime) {
        this.entityData.set(SURVIVE_TIME, surviveTime);
    }


    public int getDevsKilled() {
        return (this.entityData.get(DEVS_KILLED));
    }

    public void setDevsKilled(int devsKilled) {
        this.entityData.set(DEVS_KILLED, devsKilled);
    }
    public int getSpawnDelay() {
        return SpawnDelay;
    }

    public void setSpawnDelay(int spawnDelay) {
        this.SpawnDelay = spawnDelay;
    }


    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Saves SpawnDelay along with the synced values so a reloaded core resumes its countdown.
        output.putInt("SpawnDelay", this.getSpawnDelay());
        output.putInt("SurviveTime", this.getSurviveTime());
        output.putInt("ItemsToGrant", this.getItemsToGrant());
        output.putFloat("Multiplier", this.getMultiplier());
        VariantUtils.writeVariant(output, this.getVariant());
        output.putInt("DevsKilled", this.getDevsKilled());
        output.store("core_data", CorePlayerData.CODEC, this.serverData);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);

        // Restores the rewarded player set first; if the key is missing, the existing empty data
        // stays.
        input.read("core_data", CorePlayerData.CODEC).ifPresent(this.serverData::set);

        this.setSurviveTime(input.getIntOr("SurviveTime", 0));
        // A missing SpawnDelay loads as 0, so such a core spawns a dev on its next tick.
        this.setSpawnDelay(input.getIntOr("SpawnDelay", 0));
        this.setItemsToGrant(input.getIntOr("ItemsToGrant", 0));
        this.setMultiplier(input.getFloatOr("Multiplier", 1f));
        this.setDevsKilled(input.getIntOr("DevsKilled", 0));
        // Replaces the variant only when one is stored; otherwise the default from
        // defineSynchedData remains.
        VariantUtils.readVariant(input, VariantRegistry.CORE_VARIANT_REGISTRY_KEY).ifPresent(this::setVariant);
    }
}
