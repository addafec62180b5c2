// Stand-in for NeoForge's DataPackRegistryEvent: mods declare registries whose entries come from data pack JSON.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    /** One declared data-pack registry: its key and the codec its JSON files decode with. */
    public record DataPackRegistry<T>(ResourceKey<Registry<T>> key, Codec<T> codec) {
    }

    public static class NewRegistry extends DataPackRegistryEvent {
        private final List<DataPackRegistry<?>> registries = new ArrayList<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
            dataPackRegistry(key, codec, networkCodec, builder -> { });
        }

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec, Consumer<RegistryBuilder<T>> consumer) {
            consumer.accept(new RegistryBuilder<>());
            registries.add(new DataPackRegistry<>(key, codec));
        }

        public List<DataPackRegistry<?>> getRegistries() {
            return registries;
        }
    }
}
