// Stand-in for Minecraft's Consumables: the consumable presets the mod names.
package net.minecraft.world.item.component;

public final class Consumables {
    public static final Consumable OMINOUS_BOTTLE = new Consumable();
}
