/*
 * Holds a deferred register of sound events for the belgies_utility namespace, with a helper that
 * adds one entry per name.
 */
package com.drarivex.belgies_utility;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class SoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "belgies_utility");

    private static DeferredHolder<SoundEvent, SoundEvent> createSound(String name) {
        // The sound id matches the registry name, and its hearing range follows volume rather than
        // a fixed distance.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("belgies_utility", name)));
    }


}
