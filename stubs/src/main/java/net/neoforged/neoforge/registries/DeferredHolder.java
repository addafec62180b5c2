// Stand-in for NeoForge's DeferredHolder: a registry entry filled in when its DeferredRegister registers.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, id));
    }

    @Override
    public T get() {
        // Only a value set by DeferredRegister counts here; NeoForge's holder also looks its key
        // up in the registry.
        if (value == null) {
            throw new NullPointerException("Registry entry not present: " + key);
        }
        return value;
    }

    public boolean isBound() {
        return value != null;
    }

    public Identifier getId() {
        return key.identifier();
    }
}
