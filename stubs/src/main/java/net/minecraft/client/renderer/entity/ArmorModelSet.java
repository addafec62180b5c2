// Stand-in for the game's set of four armour pieces (locations, or the models baked from them).
package net.minecraft.client.renderer.entity;

import java.util.function.Function;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;

public record ArmorModelSet<T>(T head, T chest, T legs, T feet) {
    public static <T> ArmorModelSet<T> bake(ArmorModelSet<ModelLayerLocation> locations, EntityModelSet modelSet, Function<ModelPart, T> factory) {
        return new ArmorModelSet<>(
                factory.apply(modelSet.bakeLayer(locations.head())),
                factory.apply(modelSet.bakeLayer(locations.chest())),
                factory.apply(modelSet.bakeLayer(locations.legs())),
                factory.apply(modelSet.bakeLayer(locations.feet())));
    }
}
