// Stand-in for Minecraft's Repairable component: marks an item as repairable on an anvil.
package net.minecraft.world.item.enchantment;

public record Repairable() {
}
