// Stand-in for the game's baby goat model.
package net.minecraft.client.model.animal.goat;

import net.minecraft.client.model.geom.ModelPart;

public class BabyGoatModel extends GoatModel {
    public BabyGoatModel(ModelPart root) {
        super(root);
    }
}
