/*
 * Holds a biome DeferredRegister and the resource key for pale_caves.
 */
package com.drarivex.belgies_utility.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBiomes {
    public static final DeferredRegister<Biome> BIOME = DeferredRegister.create(Registries.BIOME, "belgies_utility");

    public static final ResourceKey<Biome> PALE_CAVES = register("pale_caves");

    /**
     * Only builds a key and registers nothing with BIOME. withDefaultNamespace puts it under
     * minecraft, giving minecraft:pale_caves rather than the belgies_utility namespace.
     */
    private static ResourceKey<Biome> register(String registryname) {
        return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(registryname));
    }
}
