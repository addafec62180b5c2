// Stand-in for the game's Model: a baked root part (an empty mesh) and how its texture is drawn.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class Model<S> {
    private final Function<Identifier, RenderType> renderType;

    protected Model(ModelPart root, Function<Identifier, RenderType> renderType) {
        this.renderType = renderType;
    }

    public final RenderType renderType(Identifier texture) {
        return renderType.apply(texture);
    }
}
