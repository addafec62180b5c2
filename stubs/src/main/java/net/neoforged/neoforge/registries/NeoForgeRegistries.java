// Stand-in for NeoForge's NeoForgeRegistries: the loader's own registries, added to the root registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
    /**
     * This is a plain MappedRegistry added to the root registry when this class loads, not one
     * built with NeoForge's RegistryBuilder.
     */
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = add(new MappedRegistry<>(Keys.ATTACHMENT_TYPES));
    public static final Registry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZERS = add(new MappedRegistry<>(Keys.ENTITY_DATA_SERIALIZERS));

    public static final class Keys {
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES = key("attachment_types");
        public static final ResourceKey<Registry<EntityDataSerializer<?>>> ENTITY_DATA_SERIALIZERS = key("entity_data_serializers");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", name));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Registry<T> add(MappedRegistry<T> registry) {
        BuiltInRegistries.REGISTRY.register((ResourceKey) ResourceKey.create(BuiltInRegistries.REGISTRY.key(), registry.key().identifier()), registry);
        return registry;
    }
}
