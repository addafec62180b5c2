/*
 * Adds one line to the debug screen's inventory group giving how many main inventory slots of the
 * camera player hold something.
 */
package com.drarivex.belgies_utility.common.utility.f3;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

public class DebugInventoryCountEntry implements DebugScreenEntry {
	/**
	 * Same identifier as in the armour durability entry, so both entries' lines land in one group.
	 */
	public static final Identifier INVENTORY_GROUP = Identifier.withDefaultNamespace("inventory");

	@Override
	public void display(DebugScreenDisplayer displayer, @Nullable Level serverOrClientLevel, @Nullable LevelChunk clientChunk, @Nullable LevelChunk serverChunk) {
		Entity cameraEntity = Minecraft.getInstance().getCameraEntity();
		Object level = SharedConstants.DEBUG_SHOW_SERVER_DEBUG_VALUES ? serverOrClientLevel : Minecraft.getInstance().level;
		if (cameraEntity != null && level != null) {
			String result = null;
			if(cameraEntity instanceof Player player){
				int filledSlots = countFilledSlots(player);
				// The total is the fixed size of the main inventory, not read from this player's.
				result = "Inventory: " + filledSlots + " / " + Inventory.INVENTORY_SIZE;
			}
			// A non-player camera leaves result null, and then no line is added.
			if (result != null) {
				displayer.addToGroup(INVENTORY_GROUP, result);
			}
		}
	}
	/**
	 * Counts slots, not items: a stack of 64 and a single item each add one. Only non-equipment
	 * items are iterated, so worn armour does not count.
	 */
	public static int countFilledSlots(Player player) {
		Inventory inv = player.getInventory();
		int count = 0;
		for (ItemStack stack : inv.getNonEquipmentItems()) {
			if (!stack.isEmpty()) {
				count++;
			}
		}
		return count;
	}
}
