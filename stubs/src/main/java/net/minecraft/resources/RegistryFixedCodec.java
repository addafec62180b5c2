// Stand-in for Minecraft's RegistryFixedCodec: a holder written as its id in a given registry.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFixedCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;

    private RegistryFixedCodec(ResourceKey<? extends Registry<E>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <E> RegistryFixedCodec<E> create(ResourceKey<? extends Registry<E>> registryKey) {
        return new RegistryFixedCodec<>(registryKey);
    }

    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Holder<E> input) {
        // Encodes the holder's key with any ops and no check that the holder belongs to the ops'
        // registries, where Minecraft needs RegistryOps.
        return input.unwrapKey()
                .map(key -> Identifier.CODEC.encodeStart(ops, key.identifier()))
                .orElseGet(() -> DataResult.error(() -> "Elements from registry " + registryKey + " can't be serialized to a value"));
    }

    public <T> DataResult<Holder<E>> parse(DynamicOps<T> ops, T input) {
        // Plain ops parse too, through lookup's fallback to the built-in registries, unlike
        // Minecraft, which fails without RegistryOps.
        return Identifier.CODEC.parse(ops, input).flatMap(id -> RegistryOps.lookup(ops, registryKey)
                .<DataResult<Holder<E>>>map(lookup -> lookup.get(ResourceKey.create(registryKey, id))
                        .<DataResult<Holder<E>>>map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Failed to get element " + id)))
                .orElseGet(() -> DataResult.error(() -> "Can't access registry " + registryKey)));
    }
}
