// Stand-in for the game's goat model.
package net.minecraft.client.model.animal.goat;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.GoatRenderState;

/**
 * Unlike the game's goat model, nothing here poses the head or horns.
 */
public class GoatModel extends EntityModel<GoatRenderState> {
    public GoatModel(ModelPart root) {
        super(root);
    }
}
