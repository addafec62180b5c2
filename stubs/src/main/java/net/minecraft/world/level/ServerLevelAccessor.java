// Stand-in for Minecraft's ServerLevelAccessor: a level accessor on the server.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
