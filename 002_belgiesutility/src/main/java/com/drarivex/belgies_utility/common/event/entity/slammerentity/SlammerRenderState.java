/*
 * Per-frame snapshot of a dev entity for drawing: the zombie state plus the entity's variant,
 * random source, aggression, and rare and activation flags.
 */
package com.drarivex.belgies_utility.common.event.entity.slammerentity;

import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;

import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.util.RandomSource;

public class SlammerRenderState extends ZombieRenderState {
    /**
     * Stays Drarivex until extractRenderState copies the entity's own variant.
     */
    public DevEntity.Variant variant = DevEntity.Variant.Drarivex;
    /**
     * Set from the entity's random source during extraction.
     */
    public RandomSource randomSource;
    public boolean isAggressive;
    public boolean rare;
    public boolean isActivate;
}
