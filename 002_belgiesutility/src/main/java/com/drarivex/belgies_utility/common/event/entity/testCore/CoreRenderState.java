/*
 * Render snapshot that adds a single powered flag to the base entity state.
 */
package com.drarivex.belgies_utility.common.event.entity.testCore;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class CoreRenderState extends EntityRenderState {
    public boolean powered;
}
