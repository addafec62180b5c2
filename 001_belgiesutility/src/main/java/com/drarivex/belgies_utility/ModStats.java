/*
 * Registers one custom statistic id under belgies_utility through a deferred register; register()
 * then turns that id into a tracked statistic with default number formatting.
 */
package com.drarivex.belgies_utility;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModStats {
    public static final DeferredRegister<ResourceLocation> STAT = DeferredRegister.create(Registries.CUSTOM_STAT, "belgies_utility");

    public static final Supplier<ResourceLocation> CUSTOM_STAT = STAT.register("custom_stat", () -> ResourceLocation.fromNamespaceAndPath("belgies_utility", "custom_stat"));

    public ModStats() {}

    public static void register() {
        // Call only after registry population, since the holder cannot resolve its id any earlier.
        Stats.CUSTOM.get(CUSTOM_STAT.get(), StatFormatter.DEFAULT);
    }
}
