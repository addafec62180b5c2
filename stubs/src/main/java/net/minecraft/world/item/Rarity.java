// Stand-in for Minecraft's Rarity: stored on items as a component.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
