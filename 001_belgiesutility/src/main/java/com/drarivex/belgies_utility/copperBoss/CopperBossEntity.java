/*
 * A stationary boss mob that adds up how much damage each player deals and, on death, splits a
 * configured number of fragment items between them by share, with a chance of a smithing template
 * for the top damager. Two goals run together: a smash that launches it upward and explodes on
 * landing, hurting only players, and a lightning strike on living things nearby. tick counts down
 * the cooldown the smash goal waits on. Projectiles, rockets and mace holders can't hurt it unless
 * the damage bypasses invulnerability. The damage totals go into entity NBT, so they survive an
 * unload.
 */
package com.drarivex.belgies_utility.copperBoss;

import com.drarivex.belgies_utility.DrarivexCreateSMP;
import com.drarivex.belgies_utility.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class CopperBossEntity extends Monster {
    private BlockPos homePos;  // unused
    /**
     * Dropped by one each tick until 0; the smash goal sets it to 100 and only starts again once
     * it is back at 0.
     */
    private int smashCooldown = 0;
    private int boomCooldown = 0;

    public CopperBossEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.noCulling = true;
        // No experience is dropped; die hands out the rewards instead.
        this.xpReward = 0;
    }

    @Override
    public void tick() {
        super.tick();

        if (smashCooldown > 0)
        {
            smashCooldown--;
        }

        if(boomCooldown > 0){
            boomCooldown--;
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, Config.THE_CAGE_HEALTH.get()) // set max health
                .add(Attributes.MOVEMENT_SPEED, 0.0D) // does not patrol
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D) // impervious to knockback
                .add(Attributes.ATTACK_KNOCKBACK, 1.5D) // high knockback
                .add(Attributes.ATTACK_DAMAGE, Config.THE_CAGE_DAMAGE.get()); // attack damage
    }

    // Disable hitbox collisions
    @Override
    public boolean canBeCollidedWith() {
        // True only while alive, so the body stops being collidable once dead.
        return this.isAlive();  // can still be attacked, but no physical collision
    }

    @Override
    protected net.minecraft.world.entity.Entity.MovementEmission getMovementEmission() {
        return net.minecraft.world.entity.Entity.MovementEmission.NONE;
    }

    /**
     * Totals per player UUID, filled by hurt, saved with the entity and emptied after die pays
     * out.
     */
    private final Map<UUID, Float> damageMap = new HashMap<>();

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);

        ListTag list = new ListTag();

        for (var e : damageMap.entrySet()) {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("Player", e.getKey());
            // Written as a double tag; readAdditionalSaveData reads it with getFloat, which
            // accepts any numeric tag.
            entry.putDouble("Damage", e.getValue());
            list.add(entry);
        }

        tag.put("DamageMap", list);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);

        damageMap.clear();

        // 9 and 10 are the NBT type ids for list and compound, so only a list of compounds is
        // read; with no such key the map stays empty.
        if (tag.contains("DamageMap", 9)) {
            ListTag list = tag.getList("DamageMap", 10);

            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.getCompound(i);
                damageMap.put(
                        entry.getUUID("Player"),
                        entry.getFloat("Damage")
                );
            }
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // super.hurt runs first so that only accepted hits are recorded; the amount recorded is
        // the one passed in, not the health actually lost after armor.
        boolean result = super.hurt(source, amount);

        // Only accepted damage whose source entity is a player counts. Repeated hits from one player
        // add up under that player's UUID.
        if (result && !level().isClientSide() && source.getEntity() instanceof Player player) {
            damageMap.merge(
                    player.getUUID(),
                    amount,
                    Float::sum
            );
        }

        return result;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);

        // Nothing is paid on the client or when no player dealt damage; a repeated call after the
        // clear below also stops here.
        if (level().isClientSide() || damageMap.isEmpty()) return;

        double totalDamage = damageMap.values()
                .stream()
                .mapToDouble(Float::doubleValue)
                .sum();

        int totalDiamonds = Config.CAGE_FRAGMENT_AMOUNT.get();

        // The player with the highest total, looked up in this level; if that player isn't found,
        // no template is given.
        Player topPlayer = damageMap.entrySet().stream().max(Map.Entry.comparingByValue()).map(entry ->
                level().getPlayerByUUID(entry.getKey())
        ).orElse(null);

        // A 50% chance, then a 50/50 pick, so each template goes out about 25% of the time.
        if (topPlayer != null && level().getRandom().nextFloat() < 0.5F) {
            topPlayer.sendSystemMessage(Component.literal("You dealt the most damage!"));
            ItemStack reward = level().getRandom().nextFloat() < 0.5F
                    ? Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE.getDefaultInstance()
                    : BuiltInRegistries.ITEM.get(ResourceKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("create_dragons_plus", "blaze_upgrade_smithing_template"))).getDefaultInstance();

            // When the inventory can't take the item it is dropped at the player's position.
            if (!topPlayer.addItem(reward)) {
                ItemEntity diamondDrop = new ItemEntity(
                        level(),
                        topPlayer.getX(),
                        topPlayer.getY(),
                        topPlayer.getZ(),
                        reward
                );
                level().addFreshEntity(diamondDrop);
            }
        }

        for (var entry : damageMap.entrySet()) {
            double damageShare = entry.getValue() / totalDamage;
            // Example with 10 fragments: totals 60 and 40 give 6 and 4; totals 50, 30 and 20 with
            // 7 give 3, 2 and 1, so the leftover is lost; shares under one item are raised to 1.
            int diamonds = Math.max(1, (int) Math.floor(totalDiamonds * damageShare));

            // Players not found in this level get nothing.
            Player player = level().getPlayerByUUID(entry.getKey());
            if (player == null || diamonds <= 0) continue;

            ItemStack reward = DrarivexCreateSMP.CAGE_FRAGMENT.get().getDefaultInstance()
                    .copyWithCount(diamonds);

            if (!player.addItem(reward)) {
                ItemEntity diamondDrop = new ItemEntity(
                        level(),
                        player.getX(),
                        player.getY(),
                        player.getZ(),
                        reward
                );
                level().addFreshEntity(diamondDrop);
            }

        }

        damageMap.clear();
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // The boss never despawns when players move away.
        return false;
    }

    // No fall damage
    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    /**
     * Empty, so other entities can't shove it.
     */
    @Override
    public void push(net.minecraft.world.entity.Entity entity) {
    }


    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Bypasses invulnerability flag? -> let it damage
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;

        Entity direct = source.getDirectEntity();
        Entity attacker = source.getEntity();

        // 1. Projectiles (and thrown tridents/rockets)
        if (direct instanceof Projectile) {
            return true;
        }

        if (direct instanceof FireworkRocketEntity) {
            return true;
        }

        // 2. Immune to players holding a mace
        if (attacker instanceof Player player && player.isHolding(Items.MACE)) {
            // isHolding checks both hands, and this blocks all damage credited to that player, not
            // only melee.
            return true;
        }

        // 3. Default vanilla invulnerability
        return super.isInvulnerableTo(source);
    }



    @Override
    protected void registerGoals() {
        // Both goals use priority 0 and set no flags, so they can run at the same time.
        this.goalSelector.addGoal(0, new GuardianSmashGoal(this));
        // This goal starts once and keeps running while a target exists, so its lightning fires
        // once each time the boss gains a target after having none.
        this.goalSelector.addGoal(0, new GuardianSmiteLighting(this));
        // With mustSee false it picks players even without line of sight.
        this.targetSelector.addGoal(
                1,
                new NearestAttackableTargetGoal<>(
                        this,                 // the mob
                        Player.class,         // target type
                        false,                // mustSee
                        false    // mustReach
                )
        );
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ANVIL_DESTROY;
    }

    @Nullable
    public Component getCustomName() {
        // Shows current health, a float with a decimal, over the configured maximum.
        return Component.literal(getHealth() + "/" + Config.THE_CAGE_HEALTH.get());
    }

    public boolean shouldShowName() {
        return Config.SHOW_CAGE_NAME.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.ANVIL_USE;
    }

    @Override
    public float getVoicePitch() {
        return -1;
    }

    @Override
    protected float getSoundVolume() {
        return 0.2F;
    }

    public void doSmash() {
        // Launches the mob upward with speed 1; hasImpulse makes the new velocity reach clients,
        // and a block tick is scheduled 20 ticks later for the block it stands on.
        setDeltaMovement(0, 1, 0);
        hasImpulse = true;
        level().scheduleTick(blockPosition(), getBlockStateOn().getBlock(), 20);
    }
    /**
     * Breaks no blocks; players take 5 damage and 3 times knockback, other entities take neither.
     */
    public final ExplosionDamageCalculator DAMAGE = new ExplosionDamageCalculator() {
        public boolean shouldBlockExplode(Explosion explosion, BlockGetter reader, BlockPos pos, BlockState state, float power) {
            return false;
        }

        public float getEntityDamageAmount(Explosion explosion, Entity entity) {
            return entity.getType() == EntityType.PLAYER ? 5f : 0.0f;
        }

        public float getKnockbackMultiplier(Entity entity) {
            return entity.getType() == EntityType.PLAYER ? 3f : 0.0f;
        }
    };
    public void landSmash()
    {
        // A power-10 explosion with no fire, credited to the boss through the mob-attack damage
        // source and shaped by DAMAGE.
        level().explode(null, this.damageSources().mobAttack(this),DAMAGE, this.getX(), this.getY(), this.getZ(), 10, false, Level.ExplosionInteraction.MOB);
    }

    static class GuardianSmashGoal extends Goal {

        private final CopperBossEntity mob;
        private int windup;

        GuardianSmashGoal(CopperBossEntity mob) {
            this.mob = mob;
        }

        @Override
        public boolean canUse() {
            return mob.getTarget() != null && mob.smashCooldown == 0;
        }

        @Override
        public void start() {
            mob.doSmash();
            // The 10-tick windup keeps the smash from firing while the mob is still on the ground
            // right after launch.
            windup = 10;
        }

        @Override
        public void tick() {
            if (windup > 0) {
                windup--;
            }

            // Once landed after the windup it explodes and sets the cooldown to 100; the default
            // canContinueToUse repeats canUse, so the goal ends and waits at least 100 ticks
            // before the next launch.
            if (mob.onGround() && windup == 0) {
                mob.landSmash();
                mob.smashCooldown = 100;
            }
        }
    }

    static class GuardianSmiteLighting extends Goal {

        public CopperBossEntity entity;

        public GuardianSmiteLighting(CopperBossEntity entity) {
            this.entity = entity;
        }

        @Override
        public boolean canContinueToUse() {
            return entity.getTarget() != null;
        }

        @Override
        public boolean canUse() {
            return entity.getTarget() != null;
        }

        @Override
        public void start() {
            // Inflating by 5 on each side takes in every living entity nearby, not only players.
            AABB area = entity.getBoundingBox().inflate(5);
            for (LivingEntity target : entity.level().getEntitiesOfClass(LivingEntity.class, area)) {
                if (target != entity) {
                    LightningBolt lightningBolt = new LightningBolt(EntityType.LIGHTNING_BOLT, entity.level());
                    lightningBolt.moveTo(target.getX(), target.getY(), target.getZ());
                    entity.level().addFreshEntity(lightningBolt);
                }
            }
            entity.playSound(SoundEvents.LIGHTNING_BOLT_THUNDER, 1.0F, 1.0F);
            super.start();
        }
    }

    /**
     * Runs one randomly chosen goal at a time, drawing a new one from the suppliers whenever the
     * current one is missing or can't continue.
     */
    public static class RandomAttackGoal extends Goal {
        private final Mob mob;
        private final List<Supplier<Goal>> attackSuppliers;
        private Goal currentGoal;

        public RandomAttackGoal(Mob mob, List<Supplier<Goal>> attackSuppliers) {
            this.mob = mob;
            this.attackSuppliers = attackSuppliers;
        }

        @Override
        public boolean canUse() {
            return mob.getTarget() != null;
        }

        @Override
        public boolean canContinueToUse() {
            return mob.getTarget() != null;
        }

        @Override
        public void start() {
            pickNewAttack();
        }

        @Override
        public void tick() {
            // A goal that stopped being able to continue is replaced in the same tick before
            // ticking.
            if (currentGoal == null || !currentGoal.canContinueToUse()) {
                pickNewAttack();
            }

            if (currentGoal != null) {
                currentGoal.tick(); // only ticks if not null
            }
        }

        private void pickNewAttack() {
            if (currentGoal != null) {
                currentGoal.stop();
            }

            // An empty supplier list makes nextInt(0) throw, so it needs at least one entry.
            Supplier<Goal> supplier = attackSuppliers.get(mob.getRandom().nextInt(attackSuppliers.size()));
            currentGoal = supplier.get();

            // Debug: print which attack you picked
            System.out.println("Trying new attack: " + currentGoal.getClass().getSimpleName());

            // A goal that can't start is dropped, and the next tick tries another random pick.
            if (currentGoal.canUse()) {
                System.out.println("Attack can start");
                currentGoal.start();
            } else {
                System.out.println("Attack cannot start");
                currentGoal = null;
            }
        }


        @Override
        public void stop() {
            // Stopping also clears the mob's target.
            mob.setTarget(null);
            if (currentGoal != null) {
                currentGoal.stop();
                currentGoal = null;
            }
        }
    }





}
