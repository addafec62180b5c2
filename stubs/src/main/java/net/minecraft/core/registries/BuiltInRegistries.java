// Stand-in for Minecraft's BuiltInRegistries: the static registries, and REGISTRY holding them by key.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only the registries below exist here, while the game's class has many more, and entity,
 * block-entity and menu types are public fields in the game but only REGISTRY entries here.
 */
public final class BuiltInRegistries {
    public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("root")));
    public static final Registry<Item> ITEM = add(new MappedRegistry<>(Registries.ITEM, Identifier.withDefaultNamespace("air")));
    public static final Registry<Block> BLOCK = add(new MappedRegistry<>(Registries.BLOCK, Identifier.withDefaultNamespace("air")));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE));
    public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT));

    static {
        // Filled by the mod's deferred registers, which find them in REGISTRY by key.
        add(new MappedRegistry<>(Registries.ENTITY_TYPE));
        add(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE));
        add(new MappedRegistry<>(Registries.MENU));
        add(new MappedRegistry<>(Registries.GAME_RULE));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Registry<T> add(MappedRegistry<T> registry) {
        REGISTRY.register((ResourceKey) ResourceKey.create(REGISTRY.key(), registry.key().identifier()), registry);
        return registry;
    }
}
