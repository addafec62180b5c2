// Stand-in for Minecraft's MappedRegistry: the one Registry implementation (maps id <-> value <-> holder).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jspecify.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final @Nullable Identifier defaultKey;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byIndex = new ArrayList<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    /** A defaulted registry: getValue of an unknown id gives the value under defaultKey. */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, @Nullable Identifier defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        // There is no frozen check here; Minecraft's MappedRegistry refuses register once the
        // registry has been frozen.
        if (byId.containsKey(entryKey.identifier())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        }
        Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
        byId.put(entryKey.identifier(), holder);
        byValue.put(value, holder);
        byIndex.add(holder);
        return holder;
    }

    /** The tag's holder set, created empty the first time it is asked for. */
    private HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) {
        return tags.computeIfAbsent(tag, HolderSet.Named::new);
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public @Nullable Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        // With a defaultKey set, an unknown value still gives null here, while Minecraft's
        // defaulted registry gives the default key.
        return holder != null ? holder.key().identifier() : null;
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    public int getId(@Nullable T value) {
        Holder.Reference<T> holder = byValue.get(value);
        // With a defaultKey set, an unknown value still gives -1 here, while Minecraft's defaulted
        // registry gives the default value's id.
        return holder != null ? byIndex.indexOf(holder) : -1;
    }

    public @Nullable T byId(int id) {
        // With a defaultKey set, an out-of-range id still gives null here, while Minecraft's
        // defaulted registry gives the default value.
        return id >= 0 && id < byIndex.size() ? byIndex.get(id).value() : null;
    }

    public @Nullable T getValue(@Nullable Identifier id) {
        Holder.Reference<T> holder = id != null ? byId.get(id) : null;
        if (holder == null && defaultKey != null) {
            holder = byId.get(defaultKey);
        }
        return holder != null ? holder.value() : null;
    }

    public @Nullable T getValue(@Nullable ResourceKey<T> entryKey) {
        return entryKey != null ? getValue(entryKey.identifier()) : null;
    }

    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        return get(entryKey.identifier());
    }

    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
        // Any tag key gives a set here, created empty if it is new, while Minecraft's
        // MappedRegistry gives an empty Optional for a tag it does not know.
        return Optional.of(getOrCreateTag(tag));
    }

    public Stream<Holder.Reference<T>> listElements() {
        return byIndex.stream();
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    public Stream<T> stream() {
        return byIndex.stream().map(Holder.Reference::value);
    }

    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}
