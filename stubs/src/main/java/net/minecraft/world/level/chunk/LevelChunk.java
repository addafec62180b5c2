// Stand-in for Minecraft's LevelChunk: only a type the debug entries receive; levels keep blocks without chunks.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
