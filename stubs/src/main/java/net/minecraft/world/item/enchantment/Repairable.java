// Stand-in for Minecraft's Repairable component: the item an anvil repairs this item with.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Repairable(Item item) {
    public boolean isValidRepairItem(ItemStack stack) {
        return stack.is(item);
    }
}
