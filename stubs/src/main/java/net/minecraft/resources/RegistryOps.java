// Stand-in for Minecraft's RegistryOps: a DynamicOps that also carries the registries for holder codecs.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final HolderLookup.Provider lookupProvider;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        this.delegate = delegate;
        this.lookupProvider = lookupProvider;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        return new RegistryOps<>(delegate, lookupProvider);
    }

    /** The registry for a key: from the ops' provider when it is a RegistryOps, else the static registries. */
    @SuppressWarnings("unchecked")
    public static <E> Optional<HolderLookup.RegistryLookup<E>> lookup(DynamicOps<?> ops, ResourceKey<? extends Registry<? extends E>> key) {
        if (ops instanceof RegistryOps<?> registryOps) {
            // A provider that lacks the key also falls through to the built-in registries, where
            // Minecraft's RegistryOps gives an empty result.
            Optional<? extends HolderLookup.RegistryLookup<E>> found = registryOps.lookupProvider.lookup(key);
            if (found.isPresent()) {
                return Optional.of(found.get());
            }
        }
        return Optional.ofNullable((HolderLookup.RegistryLookup<E>) BuiltInRegistries.REGISTRY.getValue(key.identifier()));
    }

    public T empty() {
        return delegate.empty();
    }

    public T createNumeric(Number value) {
        return delegate.createNumeric(value);
    }

    public T createBoolean(boolean value) {
        return delegate.createBoolean(value);
    }

    public T createString(String value) {
        return delegate.createString(value);
    }

    public T createList(Stream<T> elements) {
        return delegate.createList(elements);
    }

    public T createMap(Map<String, T> entries) {
        return delegate.createMap(entries);
    }

    public DataResult<Number> getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }

    public DataResult<Boolean> getBooleanValue(T input) {
        return delegate.getBooleanValue(input);
    }

    public DataResult<String> getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    public DataResult<Stream<T>> getStream(T input) {
        return delegate.getStream(input);
    }

    public DataResult<Map<String, T>> getMap(T input) {
        return delegate.getMap(input);
    }
}
