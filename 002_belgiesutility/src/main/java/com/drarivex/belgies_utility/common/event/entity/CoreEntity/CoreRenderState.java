/*
 * Living-entity render state that adds one animation state, so a renderer can carry an animation
 * into drawing.
 */
package com.drarivex.belgies_utility.common.event.entity.CoreEntity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class CoreRenderState extends LivingEntityRenderState {
    public final AnimationState AnimationState = new AnimationState();

}
