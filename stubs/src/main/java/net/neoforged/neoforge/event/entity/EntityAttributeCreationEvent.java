// Stand-in for NeoForge's EntityAttributeCreationEvent: mods give each of their living entity types its attributes.
package net.neoforged.neoforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        this.map = map;
    }

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Duplicates are checked only against entries put through this event; NeoForge also throws
        // for a type that vanilla already gives default attributes.
        if (this.map.containsKey(type)) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
        }
        this.map.put(type, supplier);
    }
}
