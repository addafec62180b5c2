// Stand-in for the game's model layer locations the mod bakes; each comes with a blank layer definition.
package net.minecraft.client.model.geom;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.resources.Identifier;

public class ModelLayers {
    public static final ModelLayerLocation ZOMBIE = register("zombie", "main");
    public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_ARMOR = new ArmorModelSet<>(
            register("zombie", "helmet"), register("zombie", "chestplate"), register("zombie", "leggings"), register("zombie", "boots"));
    public static final ModelLayerLocation GOAT = register("goat", "main");
    public static final ModelLayerLocation GOAT_BABY = register("goat_baby", "main");

    /** Loading this class registers the game's own layers. */
    static void bootstrap() {
    }

    private static ModelLayerLocation register(String model, String layer) {
        ModelLayerLocation location = new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer);
        EntityModelSet.register(location, () -> LayerDefinition.create(new MeshDefinition(), 64, 64));
        return location;
    }
}
