// Stand-in for the game's block model generators handed to a model provider.
package net.minecraft.client.data.models;

public class BlockModelGenerators {
}
