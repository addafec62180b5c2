// Stand-in for the game's humanoid model: arm poses and the humanoid mesh (blank in the stand-in).
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    public HumanoidModel(ModelPart root) {
        super(root);
    }

    public HumanoidModel(ModelPart root, Function<Identifier, RenderType> renderType) {
        super(root, renderType);
    }

    /**
     * Returns an empty mesh here; the game's builds head, hat, body, arms and legs.
     */
    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition();
    }

    public enum ArmPose {
        EMPTY,
        ITEM,
        SPEAR
    }
}
