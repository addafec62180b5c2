// Stand-in for Minecraft's player Inventory: 36 main slots (0..8 hotbar), then armour 36..39 and offhand 40 held as equipment.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;

    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(INVENTORY_SIZE, ItemStack.EMPTY));
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    @Override
    public int getContainerSize() {
        return INVENTORY_SIZE + 5;
    }

    @Override
    public ItemStack getItem(int slot) {
        if (slot >= 0 && slot < INVENTORY_SIZE) {
            return items.get(slot);
        }
        EquipmentSlot equipmentSlot = byIndex(slot);
        return equipmentSlot == null ? ItemStack.EMPTY : getEquipment(equipmentSlot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot >= 0 && slot < INVENTORY_SIZE) {
            items.set(slot, stack);
        } else {
            EquipmentSlot equipmentSlot = byIndex(slot);
            if (equipmentSlot != null) {
                setEquipment(equipmentSlot, stack);
            }
        }
    }

    private static EquipmentSlot byIndex(int slot) {
        for (EquipmentSlot equipmentSlot : EquipmentSlot.values()) {
            if (equipmentSlot.getInventoryIndex() == slot) {
                return equipmentSlot;
            }
        }
        return null;
    }

    /** The item in a hand or armour slot; the main hand is the selected hotbar slot. */
    public ItemStack getEquipment(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? getSelectedItem() : equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setEquipment(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            setSelectedItem(stack);
        } else {
            equipment.put(slot, stack);
        }
    }

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public void setSelectedItem(ItemStack stack) {
        items.set(selected, stack);
    }

    /** Merges into matching stacks, then fills empty main slots; what does not fit stays in the given stack. */
    public boolean add(ItemStack stack) {
        // Minecraft first fills the selected hotbar slot and the offhand when they hold the same
        // item; this stub merges from slot 0 upward and never fills the offhand.
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            ItemStack held = items.get(i);
            if (ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                if (moved > 0) {
                    held.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
            }
        }
        // An empty stack gives true here; Minecraft's add returns false for it.
        return stack.isEmpty();
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < getContainerSize(); i++) {
            setItem(i, other.getItem(i));
        }
        this.selected = other.selected;
    }

    /** Runs each stack's inventoryTick, as the player's tick does. */
    public void tick() {
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                stack.inventoryTick(player.level(), player, i == selected ? EquipmentSlot.MAINHAND : null);
            }
        }
        for (Map.Entry<EquipmentSlot, ItemStack> entry : equipment.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                entry.getValue().inventoryTick(player.level(), player, entry.getKey());
            }
        }
    }
}
