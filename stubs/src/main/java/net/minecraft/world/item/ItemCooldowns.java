// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted down by tick().
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyed by item, where Minecraft keys by cooldown group.
 */
public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void addCooldown(ItemStack stack, int ticks) {
        remaining.put(stack.getItem(), ticks);
    }

    public boolean isOnCooldown(ItemStack stack) {
        return remaining.containsKey(stack.getItem());
    }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
