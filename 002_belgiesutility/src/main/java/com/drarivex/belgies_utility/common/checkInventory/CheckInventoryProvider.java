package com.drarivex.belgies_utility.common.checkInventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Opens the check-inventory menu on the admin who runs /checkinv, showing the given target.
 */
public class CheckInventoryProvider implements MenuProvider {
	private final Player target;

	public CheckInventoryProvider(Player target) {
		this.target = target;
	}

	@Override
	public Component getDisplayName() {
		return Component.literal(target.getName().getString() + "'s Inventory");
	}

	/**
	 * player is the admin, so adminInventory is the admin's own inventory, not the target's.
	 */
	@Override
	public AbstractContainerMenu createMenu(int id, Inventory adminInventory, Player player) {
		return new CheckInventoryMenu(id, adminInventory, target);
	}
}
