// Stand-in for Minecraft's ItemInput: the item a command line named.
package net.minecraft.commands.arguments.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public record ItemInput(Holder<Item> item) {
}
