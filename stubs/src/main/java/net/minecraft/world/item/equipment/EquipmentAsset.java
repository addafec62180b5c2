// Stand-in for Minecraft's EquipmentAsset: the type that equipment asset keys point to.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
