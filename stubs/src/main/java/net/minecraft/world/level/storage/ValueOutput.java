// Stand-in for Minecraft's ValueOutput: writes save fields into a CompoundTag; codec values go through NbtOps with the registries.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.RegistryOps;

public class ValueOutput {
    private final CompoundTag tag;
    private final HolderLookup.Provider registries;

    public ValueOutput(CompoundTag tag, HolderLookup.Provider registries) {
        this.tag = tag;
        this.registries = registries;
    }

    public static ValueOutput create(HolderLookup.Provider registries) {
        return new ValueOutput(new CompoundTag(), registries);
    }

    /** The tag written so far. */
    public CompoundTag buildResult() {
        return tag;
    }

    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    public void putFloat(String key, float value) {
        tag.putFloat(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tag.putBoolean(key, value);
    }

    /** Fails loudly when the value cannot be encoded, as a save bug should. */
    public <T> void store(String key, Codec<T> codec, T value) {
        tag.put(key, codec.encodeStart(RegistryOps.create(NbtOps.INSTANCE, registries), value).getOrThrow());
    }

    public ValueOutput child(String key) {
        CompoundTag child = new CompoundTag();
        tag.put(key, child);
        return new ValueOutput(child, registries);
    }
}
