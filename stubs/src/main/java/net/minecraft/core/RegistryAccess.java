// Stand-in for Minecraft's RegistryAccess: the registries of a server or level, by registry key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.identifier()));
    }

    /** Stand-in holder of data-pack registries added by the host; other keys fall back to BuiltInRegistries. */
    final class Writable implements RegistryAccess {
        private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

        public <E> Registry<E> add(Registry<E> registry) {
            registries.put(registry.key(), registry);
            return registry;
        }

        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> registry = registries.get(key);
            if (registry == null) {
                registry = BuiltInRegistries.REGISTRY.getValue(key.identifier());
            }
            return Optional.ofNullable((Registry<E>) registry);
        }
    }
}
