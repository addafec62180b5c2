// Stand-in for the game's equipment layer renderer: handed to armour layers; equipment art is not drawn.
package net.minecraft.client.renderer.entity.layers;

public class EquipmentLayerRenderer {
}
