// Stand-in for Minecraft's ValueInput: reads save fields from a CompoundTag; codec values go through NbtOps with the registries.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;

public class ValueInput {
    private final CompoundTag tag;
    private final HolderLookup.Provider registries;

    public ValueInput(CompoundTag tag, HolderLookup.Provider registries) {
        this.tag = tag;
        this.registries = registries;
    }

    public HolderLookup.Provider lookup() {
        return registries;
    }

    public int getIntOr(String key, int fallback) {
        return tag.getIntOr(key, fallback);
    }

    public float getFloatOr(String key, float fallback) {
        return tag.getFloatOr(key, fallback);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        return tag.getBooleanOr(key, fallback);
    }

    /** Empty when the key is missing or its value does not decode. */
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag value = tag.get(key);
        return value == null ? Optional.empty() : codec.parse(RegistryOps.create(NbtOps.INSTANCE, registries), value).result();
    }

    public Optional<ValueInput> child(String key) {
        return tag.getCompound(key).map(child -> new ValueInput(child, registries));
    }
}
