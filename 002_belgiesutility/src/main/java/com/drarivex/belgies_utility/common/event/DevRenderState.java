package com.drarivex.belgies_utility.common.event;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class DevRenderState extends HumanoidRenderState {
    /**
     * Stays DRARIVEX until DevRenderer.extractRenderState copies the entity's variant in.
     */
    public DevEntity.Variant variant = DevEntity.Variant.DRARIVEX;
}
