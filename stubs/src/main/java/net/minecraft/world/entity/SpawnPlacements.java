// Stand-in for Minecraft's SpawnPlacements: each entity type's placement type, heightmap and spawn predicate.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

import org.jspecify.annotations.Nullable;

public final class SpawnPlacements {
    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    /** Called by the host with the predicate RegisterSpawnPlacementsEvent ends with. */
    public static <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // The heightmap argument is dropped; the game stores it with the placement.
        DATA.put(type, new Data(placement, predicate));
    }

    public static @Nullable SpawnPlacementType getPlacementType(EntityType<?> type) {
        Data data = DATA.get(type);
        // Null for an unregistered type, whereas the game falls back to a no-restrictions
        // placement.
        return data == null ? null : data.placement;
    }

    public static boolean isSpawnPositionOk(EntityType<?> type, ServerLevelAccessor level, BlockPos pos) {
        Data data = DATA.get(type);
        return data == null || data.placement.isSpawnPositionOk(level, pos, type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate).test(type, level, reason, pos, random);
    }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random);
    }

    private record Data(SpawnPlacementType placement, SpawnPredicate<?> predicate) {
    }
}
