// Stand-in for Minecraft's GameRuleType: the kind of value a game rule holds.
package net.minecraft.world.level.gamerules;

public enum GameRuleType {
    BOOL
}
