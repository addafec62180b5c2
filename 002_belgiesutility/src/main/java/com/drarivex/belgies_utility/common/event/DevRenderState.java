package com.drarivex.belgies_utility.common.event;

import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class DevRenderState extends HumanoidRenderState {
    /**
     * Stays Drarivex until DevRenderer.extractRenderState copies the entity's variant in.
     */
    public DevEntity.Variant variant = DevEntity.Variant.Drarivex;
}
