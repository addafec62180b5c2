/*
 * A container menu that shows another player's armor, offhand, main inventory and ender chest,
 * with the viewing player's own inventory below. The three-argument constructor binds slots to the
 * target's live containers; the two-argument one uses empty SimpleContainers of the same sizes and
 * a null target. setupSlots adds slots in a fixed order, so menu indexes are 0–3 armor, 4 offhand,
 * 5–31 target main rows, 32–40 target hotbar, 41–67 ender chest, 68–94 viewer main rows and 95–103
 * viewer hotbar.
 */
package com.drarivex.belgies_utility.common.checkInventory;

import com.drarivex.belgies_utility.BelgiesUtilityMod;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class CheckInventoryMenu extends AbstractContainerMenu {
	/**
	 * 41 is 36 main slots plus 4 armor plus 1 offhand, which is why offhand index 40 and armor
	 * indexes 36–39 fit in the placeholder container.
	 */
	private static final int TARGET_INV_SIZE = 41;
	/**
	 * Matches the three 9-wide ender chest rows built in setupSlots.
	 */
	private static final int ENDER_TARGET_INV_SIZE = 27;

	/**
	 * Null only when built by the two-argument constructor, in which case stillValid always
	 * returns true.
	 */
	@Nullable
	private final Player target;
	private final Container targetInventory;
	private final Container EnderChestInventory;

	public static final Identifier EMPTY_ARMOR_SLOT_HELMET = Identifier.withDefaultNamespace("container/slot/helmet");
	public static final Identifier EMPTY_ARMOR_SLOT_CHESTPLATE = Identifier.withDefaultNamespace(
			"container/slot/chestplate");
	public static final Identifier EMPTY_ARMOR_SLOT_LEGGINGS = Identifier.withDefaultNamespace("container/slot/leggings");
	public static final Identifier EMPTY_ARMOR_SLOT_BOOTS = Identifier.withDefaultNamespace("container/slot/boots");
	public static final Identifier EMPTY_ARMOR_SLOT_SHIELD = Identifier.withDefaultNamespace("container/slot/shield");


	private static final Map<EquipmentSlot, Identifier> TEXTURE_EMPTY_SLOTS = Map.of(
			EquipmentSlot.FEET,
			CheckInventoryMenu.EMPTY_ARMOR_SLOT_BOOTS,
			EquipmentSlot.LEGS,
			CheckInventoryMenu.EMPTY_ARMOR_SLOT_LEGGINGS,
			EquipmentSlot.CHEST,
			CheckInventoryMenu.EMPTY_ARMOR_SLOT_CHESTPLATE,
			EquipmentSlot.HEAD,
			CheckInventoryMenu.EMPTY_ARMOR_SLOT_HELMET
	);
	/**
	 * Ordered top to bottom so that 39 - i maps HEAD to inventory index 39 and FEET to 36.
	 */
	private static final EquipmentSlot[] SLOT_IDS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

	public CheckInventoryMenu(int windowId, Inventory adminInventory, Player target) {
		super(BelgiesUtilityMod.CHECK_INVENTORY.get(), windowId);
		this.target = target;
		this.targetInventory = target.getInventory();
		this.EnderChestInventory = target.getEnderChestInventory();
		this.setupSlots(adminInventory);
	}

	/**
	 * Uses empty containers sized like the target's, so the slot count and layout match the
	 * three-argument form; ArmorSlot receives a null owner here.
	 */
	public CheckInventoryMenu(int windowId, Inventory adminInventory) {
		super(BelgiesUtilityMod.CHECK_INVENTORY.get(), windowId);
		this.target = null;
		this.targetInventory = new SimpleContainer(TARGET_INV_SIZE);
		this.EnderChestInventory = new SimpleContainer(ENDER_TARGET_INV_SIZE);
		this.setupSlots(adminInventory);
	}

	private void setupSlots(Inventory adminInventory) {
		//Target Stuff
		int i;
		//TODO MAKE THE SLOTS NOT MOVEABLE MOVEABLE (OR WHATEVER THE WORD IS
		for(i = 0; i < 4; ++i) {
			final EquipmentSlot equipmentslot = SLOT_IDS[i];
			final Identifier identifier = TEXTURE_EMPTY_SLOTS.get(equipmentslot);

			// Example: i=0 gives HEAD at index 39, y=44; i=3 gives FEET at index 36, y=98.
			this.addSlot(new ArmorSlot(targetInventory, target, equipmentslot, 39 - i, 174, 44 + i * 18, identifier));
		}

		this.addSlot(new ArmorSlot(this.targetInventory, this.target, EquipmentSlot.OFFHAND, 40, 174, 120, EMPTY_ARMOR_SLOT_SHIELD));

		for(i = 0; i < 3; ++i) {
			for(int j = 0; j < 9; ++j) {
				// Indexes (i+1)*9+j cover 9–35, skipping hotbar indexes 0–8, which the next loop
				// places on one row at y=76.
				this.addSlot(new Slot(this.targetInventory, j + (i + 1) * 9, 8 + j * 18, 18 + i * 18));
			}
		}

		for(i = 0; i < 9; ++i) {
			this.addSlot(new Slot(this.targetInventory, i, 8 + i * 18, 76));
		}

		//Ender Chest

		int enderChestY = 108;
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 9; ++col) {
				// Row-major ender chest index 0–26; rows sit at y 108, 126 and 144.
				int index = row * 9 + col;
				this.addSlot(new Slot(this.EnderChestInventory, index, 8 + col * 18, enderChestY + row * 18));
			}
		}

		//Admin Inv

		int adminInventoryY = enderChestY + 66;
		for(i = 0; i < 3; ++i) {
			for(int k = 0; k < 9; ++k) {
				// Admin main inventory starts at index 9. With adminInventoryY=174, the rows sit at y
				// 174, 192 and 210, and adminHotbarY below is 232. An x base of 18 instead of 8
				// shifts these columns 10 px right.
				this.addSlot(new Slot(adminInventory, k + i * 9 + 9, 18+k * 18, adminInventoryY + i * 18));
			}
		}

		int adminHotbarY = adminInventoryY + 58;
		for(i = 0; i < 9; ++i) {
			this.addSlot(new Slot(adminInventory, i, 18+i * 18, adminHotbarY));
		}

	}

	@Override
	public boolean stillValid(Player player) {
		// A target who left or respawned has a removed player object whose inventory is no longer theirs.
		return target == null || !target.isRemoved();
	}

	@Override
	public ItemStack quickMoveStack(Player player, int i) {
		// Returning EMPTY means shift-clicking moves nothing between sections.
		return ItemStack.EMPTY;
	}
}
