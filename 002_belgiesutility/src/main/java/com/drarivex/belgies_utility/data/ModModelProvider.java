/*
 * Data-generation model provider for the belgies_utility namespace. Its registerModels body is
 * empty, so running it adds no block or item models.
 */
package com.drarivex.belgies_utility.data;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.data.PackOutput;

public class ModModelProvider extends ModelProvider {
    public ModModelProvider(PackOutput output){
        super(output, "belgies_utility");
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
    }
}
