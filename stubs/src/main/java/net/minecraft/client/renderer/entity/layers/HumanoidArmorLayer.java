// Stand-in for the game's humanoid armour layer: holds the baked inner and outer armour models.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidArmorLayer<S extends HumanoidRenderState, M extends EntityModel<? super S>, A> extends RenderLayer<S, M> {
    public HumanoidArmorLayer(RenderLayerParent<S, M> renderer, ArmorModelSet<A> innerModels, ArmorModelSet<A> outerModels, EquipmentLayerRenderer equipmentRenderer) {
        super(renderer);
    }
}
