// Stand-in for Minecraft's Biome: a registry value type only; there is no world generation.
package net.minecraft.world.level.biome;

public class Biome {
}
