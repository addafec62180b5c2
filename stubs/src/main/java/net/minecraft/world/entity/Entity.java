// Stand-in for Minecraft's Entity: plain fields, synced data, attachments, save/load and the tick hooks in the game's order; no physics.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityInvulnerabilityCheckEvent;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;

import org.jspecify.annotations.Nullable;

public abstract class Entity extends AttachmentHolder implements DataComponentGetter {
    private final EntityType<?> type;
    private Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    /** Set when the motion changed and must be sent to clients; nothing reads it here. */
    public boolean hurtMarked;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    private boolean glowing;
    private boolean shiftKeyDown;
    private @Nullable RemovalReason removalReason;
    private @Nullable Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    public abstract boolean hurtServer(ServerLevel level, DamageSource source, float amount);

    protected abstract void readAdditionalSaveData(ValueInput input);

    protected abstract void addAdditionalSaveData(ValueOutput output);

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public @Nullable MinecraftServer getServer() {
        return level.getServer();
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /**
     * Only counts ticks; the game's Entity.tick runs baseTick, which also handles fire, fluids and
     * portals.
     */
    public void tick() {
        tickCount++;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * The eye height is always 0.85 of the type's height here, which is the game's default when a
     * type sets none.
     */
    public Vec3 getEyePosition() {
        return new Vec3(x, y + type.getHeight() * 0.85F, z);
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    /** The horizontal direction the entity faces. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public double distanceToSqr(Entity other) {
        return position().distanceToSqr(other.position());
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean hasGlowingTag() {
        return glowing;
    }

    public void setGlowingTag(boolean glowing) {
        this.glowing = glowing;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isCrouching() {
        return shiftKeyDown;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isIgnoringBlockTriggers() {
        return false;
    }

    protected MovementEmission getMovementEmission() {
        return MovementEmission.ALL;
    }

    /**
     * Empty here; the game's Entity tracks fall distance and may apply fall damage from it.
     */
    protected void checkFallDamage(double verticalMovement, boolean onGround, BlockState onState, BlockPos pos) {
    }

    /**
     * Plays nothing here; the game's Entity plays the sound at its position unless it is silent.
     */
    public void playSound(SoundEvent sound) {
    }

    /**
     * Only removal makes an entity invulnerable here; the game also checks the invulnerable flag
     * and fire and fall immunity.
     */
    protected boolean isInvulnerableToBase(DamageSource source) {
        return isRemoved();
    }

    /** The base rule, then NeoForge's EntityInvulnerabilityCheckEvent may change the answer. */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return NeoForge.EVENT_BUS.post(new EntityInvulnerabilityCheckEvent(this, source, isInvulnerableToBase(source))).isInvulnerable();
    }

    /**
     * No custom name is kept, so this is always the type's description, unlike the game's getName.
     */
    public Component getName() {
        return type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public boolean isCustomNameVisible() {
        return false;
    }

    public void sendSystemMessage(Component message) {
    }

    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        return InteractionResult.PASS;
    }

    /**
     * Refuses only riding itself; the game's startRiding also refuses riding loops and vehicles
     * that cannot take the passenger.
     */
    public boolean startRiding(Entity vehicle) {
        if (vehicle == this) {
            return false;
        }
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        stopRiding();
        getPassengers().forEach(Entity::stopRiding);
    }

    public final void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    /** Seen by a player when it comes within the type's tracking range of that player (ServerLevel decides). */
    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    /** Moves to the transition's level and place; a change of level first posts EntityTravelToDimensionEvent. */
    public @Nullable Entity teleport(TeleportTransition transition) {
        ServerLevel target = transition.newLevel();
        if (target != level) {
            if (NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, target.dimension())).isCanceled()) {
                return null;
            }
            // The same object changes level here; the game's Entity instead builds a copy in the
            // target level and removes this one.
            stopRiding();
            level = target;
            target.addDuringTeleport(this);
        }
        snapTo(transition.position().x, transition.position().y, transition.position().z, transition.yRot(), transition.xRot());
        setDeltaMovement(transition.deltaMovement());
        transition.postTeleportTransition().onTransition(this);
        return this;
    }

    /**
     * Always null here; the game's Entity answers CUSTOM_NAME with its custom name.
     */
    @Override
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T castComponentValue(DataComponentType<T> type, Object value) {
        return (T) value;
    }

    public void applyComponentsFromItemStack(ItemStack stack) {
        applyImplicitComponents(stack);
    }

    /**
     * Empty here; the game's Entity applies a CUSTOM_NAME component from it.
     */
    protected void applyImplicitComponents(DataComponentGetter components) {
    }

    protected final <T> void applyImplicitComponentIfPresent(DataComponentGetter components, DataComponentType<T> type) {
        T value = components.get(type);
        if (value != null) {
            applyImplicitComponent(type, value);
        }
    }

    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) {
        return false;
    }

    /** NeoForge's per-entity tag, saved under "NeoForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /**
     * Only these fields are written; the game also saves motion, fire, air, custom name, tags and
     * passengers.
     */
    public void saveWithoutId(ValueOutput output) {
        output.store("Pos", Codec.DOUBLE.listOf(), List.of(x, y, z));
        output.store("Rotation", Codec.FLOAT.listOf(), List.of(yRot, xRot));
        output.store("UUID", UUIDUtil.CODEC, uuid);
        output.putBoolean("NoGravity", noGravity);
        output.putBoolean("Glowing", glowing);
        if (persistentData != null) {
            output.store("NeoForgeData", CompoundTag.CODEC, persistentData);
        }
        saveAttachments(output.child("neoforge:attachments"));
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        input.read("Pos", Codec.DOUBLE.listOf()).ifPresent(pos -> setPos(pos.get(0), pos.get(1), pos.get(2)));
        input.read("Rotation", Codec.FLOAT.listOf()).ifPresent(rot -> {
            yRot = rot.get(0);
            xRot = rot.get(1);
        });
        input.read("UUID", UUIDUtil.CODEC).ifPresent(this::setUUID);
        noGravity = input.getBooleanOr("NoGravity", false);
        glowing = input.getBooleanOr("Glowing", false);
        persistentData = input.read("NeoForgeData", CompoundTag.CODEC).orElse(null);
        input.child("neoforge:attachments").ifPresent(this::loadAttachments);
        readAdditionalSaveData(input);
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }

    public enum MovementEmission {
        NONE, ALL
    }
}
