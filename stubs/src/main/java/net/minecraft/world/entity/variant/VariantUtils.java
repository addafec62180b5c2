// Stand-in for Minecraft's VariantUtils: default variant lookup and saving a variant as its registry id under "variant".
package net.minecraft.world.entity.variant;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class VariantUtils {
    public static final String TAG_VARIANT = "variant";

    /** The entry at the key, else any entry of its registry; fails when the registry is empty. */
    public static <T> Holder<T> getDefaultOrAny(RegistryAccess registryAccess, ResourceKey<T> key) {
        Registry<T> registry = registryAccess.lookupOrThrow(key.registryKey());
        return registry.get(key).or(() -> registry.listElements().findFirst())
                .orElseThrow(() -> new IllegalStateException("No variants in " + key.registry()));
    }

    public static <T> void writeVariant(ValueOutput output, Holder<T> variant) {
        variant.unwrapKey().ifPresent(key -> output.store(TAG_VARIANT, Identifier.CODEC, key.identifier()));
    }

    public static <T> Optional<Holder<T>> readVariant(ValueInput input, ResourceKey<? extends Registry<T>> registryKey) {
        return input.read(TAG_VARIANT, Identifier.CODEC)
                .flatMap(id -> input.lookup().lookupOrThrow(registryKey).get(ResourceKey.create(registryKey, id)))
                .map(holder -> holder);
    }
}
