// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: mods give entity types their natural-spawn rule.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    /** How a new predicate joins one already registered for the type (with none yet, it stands alone). */
    public enum Operation {
        /**
         * NeoForge's enum also has REPLACE, which this stub lacks.
         */
        OR, AND
    }

    public record Placement<T extends Entity>(EntityType<T> type, SpawnPlacementType placementType, Heightmap.Types heightmap,
                                              SpawnPlacements.SpawnPredicate<T> predicate) {
        public void apply() {
            SpawnPlacements.register(type, placementType, heightmap, predicate);
        }
    }

    private final Map<EntityType<?>, Placement<?>> placements = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // Only earlier calls on this event are combined; NeoForge's event also combines with a
        // placement vanilla already registered for the type.
        Placement<T> old = (Placement<T>) placements.get(type);
        SpawnPlacements.SpawnPredicate<T> combined = predicate;
        if (old != null && operation == Operation.AND) {
            combined = (t, level, reason, pos, random) -> old.predicate().test(t, level, reason, pos, random) && predicate.test(t, level, reason, pos, random);
        } else if (old != null && operation == Operation.OR) {
            combined = (t, level, reason, pos, random) -> old.predicate().test(t, level, reason, pos, random) || predicate.test(t, level, reason, pos, random);
        }
        placements.put(type, new Placement<>(type, placementType, heightmap, combined));
    }

    public Map<EntityType<?>, Placement<?>> getPlacements() {
        return placements;
    }
}
