// Stand-in for Minecraft's Level: blocks and block entities in maps, a list of entities, explosions; sounds, particles and game events do nothing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockEntity, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public @Nullable MinecraftServer getServer() {
        return null;
    }

    @Override
    public Difficulty getDifficulty() {
        MinecraftServer server = getServer();
        return server == null ? Difficulty.NORMAL : server.getDifficulty();
    }

    /**
     * Built from the difficulty alone; Minecraft also weighs game time, moon phase and how long
     * the chunk has been inhabited.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(getDifficulty());
    }

    public DamageSources damageSources() {
        return DAMAGE_SOURCES;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Places the state; a new block that has a block entity gets a fresh one, a replaced one loses its own. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (state.isAir()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        if (old.getBlock() != state.getBlock()) {
            BlockEntity oldEntity = blockEntities.remove(key);
            if (oldEntity != null) {
                tickers.remove(oldEntity);
            }
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(key, state);
                if (blockEntity != null) {
                    setBlockEntity(blockEntity);
                }
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    /**
     * Always leaves air and ignores isMoving; Minecraft leaves the block's fluid, such as the
     * water of a waterlogged block.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Adds the block entity and the ticker its block hands out for this side, if any. */
    @SuppressWarnings("unchecked")
    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
        if (old != null) {
            tickers.remove(old);
        }
        BlockEntityTicker<?> ticker = blockEntity.getBlockState().getTicker(this, blockEntity.getType());
        if (ticker != null) {
            tickers.put(blockEntity, (BlockEntityTicker<BlockEntity>) ticker);
        }
    }

    /** Block positions (not air) within the distance of a point. */
    public List<BlockPos> getBlockPositionsWithin(Vec3 center, double distance) {
        return blocks.keySet().stream().filter(pos -> pos.getCenter().distanceTo(center) <= distance).toList();
    }

    public void tickBlockEntities() {
        for (Map.Entry<BlockEntity, BlockEntityTicker<BlockEntity>> entry : List.copyOf(tickers.entrySet())) {
            BlockEntity blockEntity = entry.getKey();
            if (tickers.containsKey(blockEntity)) {
                entry.getValue().tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
            }
        }
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void gameEvent(@Nullable Entity entity, Holder<GameEvent> event, BlockPos pos) {
    }

    public void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public abstract List<? extends Player> players();

    public @Nullable Entity getEntity(UUID uuid) {
        for (Entity entity : entities) {
            if (entity.getUUID().equals(uuid) && !entity.isRemoved() && entity.level() == this) {
                return entity;
            }
        }
        return null;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && predicate.test(e));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.level() == this && entity.getBoundingBox().intersects(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explode(source, null, null, x, y, z, radius, false, interaction, null, null, WeightedList.of(), null);
    }

    /** Runs on the server only; particles, fire and sound are not simulated. */
    public void explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator damageCalculator,
                        double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction,
                        @Nullable ParticleOptions smallExplosionParticles, @Nullable ParticleOptions largeExplosionParticles,
                        WeightedList<?> blockParticles, @Nullable Holder<SoundEvent> explosionSound) {
        if (this instanceof ServerLevel serverLevel) {
            new Explosion(serverLevel, source, damageSource != null ? damageSource : damageSources().explosion(source),
                    damageCalculator != null ? damageCalculator : new ExplosionDamageCalculator(),
                    new Vec3(x, y, z), radius, interaction).explode();
        }
    }

    /**
     * Minecraft also has BLOCK and MOB; only these three exist here.
     */
    public enum ExplosionInteraction {
        NONE, TNT, TRIGGER
    }
}
