// Stand-in for the game's entity model set: every registered layer definition, baked into a root part when the set is made.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    /** The game's layers register here, and so do the mods' through RegisterLayerDefinitions. */
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        LAYERS.put(location, definition);
    }

    private final Map<ModelLayerLocation, ModelPart> roots = new HashMap<>();

    public EntityModelSet() {
        ModelLayers.bootstrap();
        LAYERS.forEach((location, definition) -> roots.put(location, definition.get().bakeRoot()));
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        ModelPart root = roots.get(location);
        if (root == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return root;
    }
}
