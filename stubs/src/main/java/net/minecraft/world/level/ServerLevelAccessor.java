// Stand-in for Minecraft's ServerLevelAccessor: a level accessor that can hand out its ServerLevel.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
