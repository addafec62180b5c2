// Stand-in for the game's data generator output folder.
package net.minecraft.data;

public class PackOutput {
}
