// Stand-in for Minecraft's DifficultyInstance: the difficulty at a place, here just the world's difficulty.
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty difficulty) {
    }
}
