/*
 * Slot-less container menu behind the item codex screen, registered under the INFO_SCREEN menu
 * type. It ignores the player inventory and the buffer, stays valid for every player and returns
 * an empty stack on shift-click, so nothing can be moved through it. The buffer constructor only
 * forwards to the plain one.
 */
package com.drarivex.belgies_utility.common.screen;

import com.drarivex.belgies_utility.BelgiesUtilityMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ItemCodexMenu extends AbstractContainerMenu {
    public ItemCodexMenu(int pContainerId, Inventory playerInventory) {
        super(BelgiesUtilityMod.INFO_SCREEN.get(), pContainerId);
    }

    public ItemCodexMenu(int pContainerId, Inventory playerInventory, RegistryFriendlyByteBuf buf) {
        this(pContainerId, playerInventory);
    }

    @Override
    public void removed(final Player player) {
        super.removed(player);
    }

    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }



    public boolean stillValid(final Player player) {
        return true;
    }
}
