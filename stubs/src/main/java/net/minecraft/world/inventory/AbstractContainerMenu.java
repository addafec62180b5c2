// Stand-in for Minecraft's AbstractContainerMenu: slots, a carried stack and plain left-click/shift-click handling; no syncing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final @Nullable MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    /** Left click picks up, places, merges or swaps; shift click hands over to quickMoveStack. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The button is ignored, so a right click acts as a left click, and a click outside the
        // slots does nothing; in Minecraft button 1 takes half or places one, and slot -999 throws
        // the carried stack out.
        if (slotId < 0 || slotId >= slots.size()) {
            return;
        }
        if (clickType == ClickType.QUICK_MOVE) {
            // Called once; Minecraft repeats quickMoveStack while it returns a non-empty stack and
            // the slot still holds the same item.
            quickMoveStack(player, slotId);
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty()) {
                carried = slot.remove(inSlot.getCount());
            }
        } else if (slot.mayPlace(carried)) {
            if (inSlot.isEmpty()) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(carried));
                slot.set(carried.split(moved));
            } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(inSlot) - inSlot.getCount());
                if (moved > 0) {
                    carried.shrink(moved);
                    inSlot.grow(moved);
                    slot.setChanged();
                }
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = inSlot;
            }
        }
        if (carried.isEmpty()) {
            carried = ItemStack.EMPTY;
        }
    }

    /** Gives a still carried stack back to the player's inventory, or drops it. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) {
            player.drop(carried, false);
        }
        carried = ItemStack.EMPTY;
    }
}
