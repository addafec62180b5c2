package com.drarivex.belgies_utility.common.checkInventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.inventory.Slot;

import org.jetbrains.annotations.Nullable;

/**
 * One armour or offhand slot of the checked player. An armour slot takes one item, and only an
 * item that is equipped in that slot; the offhand takes anything. The icon is drawn while it is
 * empty.
 */
public class ArmorSlot extends Slot {
	private final EquipmentSlot slot;
	@Nullable
	private final Identifier emptyIcon;

	/**
	 * owner is the checked player, null in the client-side menu. It is not needed here, since the
	 * item's equippable component decides the slot.
	 */
	public ArmorSlot(Container container, @Nullable Player owner, EquipmentSlot slot, int index, int x, int y, @Nullable Identifier emptyIcon) {
		super(container, index, x, y);
		this.slot = slot;
		this.emptyIcon = emptyIcon;
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		if (slot == EquipmentSlot.OFFHAND) {
			return true;
		}
		Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
		return equippable != null && equippable.slot() == slot;
	}

	@Override
	public int getMaxStackSize() {
		return slot == EquipmentSlot.OFFHAND ? super.getMaxStackSize() : 1;
	}

	@Override
	public @Nullable Identifier getNoItemIcon() {
		return emptyIcon;
	}
}
