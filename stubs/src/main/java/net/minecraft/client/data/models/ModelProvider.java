// Stand-in for the game's model data generator: the mod's subclass names its models; data generation is not run here.
package net.minecraft.client.data.models;

import net.minecraft.data.PackOutput;

public abstract class ModelProvider {
    protected ModelProvider(PackOutput output, String modId) {
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);
}
