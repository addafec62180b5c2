// Stand-in for NeoForge's AnvilUpdateEvent: posted when an anvil's inputs change; handlers may set the output and cost.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
    private final ItemStack left;
    private final ItemStack right;
    private final String name;
    private ItemStack output = ItemStack.EMPTY;
    private int xpCost;

    /**
     * The player argument is dropped and there is no getPlayer here, unlike NeoForge's event,
     * which keeps the player for handlers.
     */
    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, int xpCost, Player player) {
        this.left = left;
        this.right = right;
        this.name = name;
        this.xpCost = xpCost;
    }

    public ItemStack getLeft() {
        return left;
    }

    public ItemStack getRight() {
        return right;
    }

    public String getName() {
        return name;
    }

    public ItemStack getOutput() {
        return output;
    }

    public void setOutput(ItemStack output) {
        this.output = output;
    }

    public int getXpCost() {
        return xpCost;
    }

    public void setXpCost(int xpCost) {
        this.xpCost = xpCost;
    }
}
