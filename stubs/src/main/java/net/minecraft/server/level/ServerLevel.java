// Stand-in for Minecraft's ServerLevel: ticks its entities (players are ticked by the server) and block entities, tracks who sees what, keeps saved data.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder) {
        super(dimension, server.registryAccess(), false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder, server.registryAccess());
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public GameRules getGameRules() {
        return server.getGameRules();
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && e.level() == this).map(e -> (ServerPlayer) e).toList();
    }

    public Iterable<Entity> getAllEntities() {
        return entities.stream().filter(e -> !e.isRemoved() && e.level() == this).toList();
    }

    /** Adds the entity and, after it, every passenger riding it. */
    public void addFreshEntityWithPassengers(Entity entity) {
        addFreshEntity(entity);
        entity.getPassengers().forEach(this::addFreshEntityWithPassengers);
    }

    /** An entity arriving from another level by teleport. */
    public void addDuringTeleport(Entity entity) {
        addFreshEntity(entity);
    }

    /** Entities (not players) tick, then block entities; removed and departed entities leave, and tracking is updated. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && entity.level() == this && !(entity instanceof ServerPlayer)) {
                entity.tick();
            }
        }
        tickBlockEntities();
        updateTracking();
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
    }

    /** A player sees an entity of this level within the entity type's tracking range (chunks of 16 blocks). */
    private void updateTracking() {
        for (Entity entity : List.copyOf(entities)) {
            Set<ServerPlayer> viewers = seenBy.computeIfAbsent(entity, e -> new HashSet<>());
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                boolean sees = player != entity && !entity.isRemoved() && entity.level() == this && player.level() == this
                        && player.distanceTo(entity) <= entity.getType().clientTrackingRange() * 16;
                if (sees && viewers.add(player)) {
                    entity.startSeenByPlayer(player);
                } else if (!sees && viewers.remove(player)) {
                    entity.stopSeenByPlayer(player);
                }
            }
            if (entity.isRemoved() || entity.level() != this) {
                seenBy.remove(entity);
            }
        }
    }

    @Override
    public String toString() {
        return "ServerLevel[" + dimension().identifier() + "]";
    }
}
