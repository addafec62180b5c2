// Stand-in for Minecraft's RegistryCodecs: holder sets written as "#tag", one id, or a list of ids.
package net.minecraft.core.registries.codec;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> holderSet(ResourceKey<? extends Registry<E>> registryKey) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, HolderSet<E> input) {
                Optional<TagKey<E>> tag = input.unwrapKey();
                if (tag.isPresent()) {
                    return DataResult.success(ops.createString("#" + tag.get().location()));
                }
                List<T> ids = new ArrayList<>();
                for (Holder<E> holder : input) {
                    Optional<ResourceKey<E>> key = holder.unwrapKey();
                    if (key.isEmpty()) {
                        return DataResult.error(() -> "Unregistered holder in " + registryKey);
                    }
                    ids.add(ops.createString(key.get().identifier().toString()));
                }
                // This stub always writes a direct set as a list, even with one id, whereas the
                // game's codec writes a one-element direct set as a bare id.
                return DataResult.success(ops.createList(ids.stream()));
            }

            public <T> DataResult<HolderSet<E>> parse(DynamicOps<T> ops, T input) {
                Optional<HolderLookup.RegistryLookup<E>> found = RegistryOps.lookup(ops, registryKey);
                if (found.isEmpty()) {
                    return DataResult.error(() -> "Can't access registry " + registryKey);
                }
                HolderLookup.RegistryLookup<E> lookup = found.get();
                DataResult<String> single = ops.getStringValue(input);
                if (single.isSuccess() && single.getOrThrow().startsWith("#")) {
                    return Identifier.read(single.getOrThrow().substring(1))
                            .flatMap(id -> lookup.get(TagKey.create(registryKey, id))
                                    .<DataResult<HolderSet<E>>>map(DataResult::success)
                                    .orElseGet(() -> DataResult.error(() -> "Missing tag: " + id)));
                }
                Codec<List<Identifier>> idsCodec = single.isSuccess() ? Identifier.CODEC.xmap(List::of, l -> l.get(0)) : Identifier.CODEC.listOf();
                return idsCodec.parse(ops, input).flatMap(list -> {
                    List<Holder<E>> holders = new ArrayList<>();
                    for (Identifier id : list) {
                        Optional<Holder.Reference<E>> holder = lookup.get(ResourceKey.create(registryKey, id));
                        if (holder.isEmpty()) {
                            return DataResult.error(() -> "Failed to get element " + id);
                        }
                        holders.add(holder.get());
                    }
                    return DataResult.success(HolderSet.direct(holders));
                });
            }
        };
    }
}
