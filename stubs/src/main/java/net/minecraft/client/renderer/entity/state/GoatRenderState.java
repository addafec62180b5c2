// Stand-in for the game's goat render state.
package net.minecraft.client.renderer.entity.state;

public class GoatRenderState extends LivingEntityRenderState {
}
