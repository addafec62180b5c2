// Stand-in for Minecraft's DamageSource: a damage type key and the entity that caused it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final @Nullable Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public DamageSource(ResourceKey<DamageType> type) {
        this(type, null);
    }

    /** The entity responsible, e.g. the shooter of an arrow. */
    public @Nullable Entity getEntity() {
        return causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.equals(key);
    }

    public boolean is(TagKey<DamageType> tag) {
        return DamageTypes.TAGS.getOrDefault(tag, Set.of()).contains(type);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.identifier() + ")";
    }
}
