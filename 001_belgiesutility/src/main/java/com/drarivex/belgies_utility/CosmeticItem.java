/*
 * A plain item made wearable as a hat: Equipable sends it to the HEAD slot and plays the generic
 * armor equip sound, and it has no block or curio behaviour.
 */
package com.drarivex.belgies_utility;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;

public class CosmeticItem extends Item implements Equipable{
    public CosmeticItem(Properties properties) {
        super(properties);
    }

    public Holder<SoundEvent> getEquipSound() {
        return SoundEvents.ARMOR_EQUIP_GENERIC;
    }

    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.HEAD;
    }
}
