// Stand-in for Minecraft's GameRuleCategory: the group a game rule is listed under.
package net.minecraft.world.level.gamerules;

public enum GameRuleCategory {
    UPDATES
}
