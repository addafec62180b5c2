/*
 * A block item that places its block and can also be worn. Equipable puts it in the HEAD equipment
 * slot with the generic armor equip sound, and implementing ICurioItem lets the Curios API treat
 * it as a curio.
 */
package com.drarivex.belgies_utility;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CopperStatueItem extends BlockItem implements ICurioItem, Equipable {
    public CopperStatueItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_GENERIC;
    }

    /**
     * Returning HEAD is what lets the item be equipped into the helmet slot.
     */
    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.HEAD;
    }
}
