/*
 * Adds four armour durability lines to the debug screen's inventory group, one each for head,
 * chest, legs and feet. Each line shows remaining over maximum durability for a damageable item in
 * that slot and otherwise keeps its Slot Empty text.
 */
package com.drarivex.belgies_utility.common.utility.f3;

import java.util.List;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

public class DebugArmorDuraStats implements DebugScreenEntry {
	public static final Identifier INVENTORY_GROUP = Identifier.withDefaultNamespace("inventory");

	@Override
	public void display(DebugScreenDisplayer displayer, @Nullable Level serverOrClientLevel, @Nullable LevelChunk clientChunk, @Nullable LevelChunk serverChunk) {
		Entity cameraEntity = Minecraft.getInstance().getCameraEntity();
		// The level is only checked for null; which level is checked depends on whether server
		// debug values are shown.
		Object level = SharedConstants.DEBUG_SHOW_SERVER_DEBUG_VALUES ? serverOrClientLevel : Minecraft.getInstance().level;
		if (cameraEntity != null && level != null) {
			// These defaults stay when the camera is not a player or the slot's item cannot take
			// damage, so an occupied slot holding such an item still reads as empty; an empty
			// stack is not damageable either.
			String headLine = "Helmet Slot Empty";
			String chestLine = "Chest Slot Empty";
			String legsLine = "Leg Slot Empty";
			String feetLine = "Feet Slot Empty";
			if(cameraEntity instanceof Player player){
				ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
				ItemStack chestplate = player.getItemBySlot(EquipmentSlot.CHEST);
				ItemStack leggings = player.getItemBySlot(EquipmentSlot.LEGS);
				ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
				if(helmet.isDamageableItem()){
					// Remaining durability is maximum minus damage taken: a helmet with max 363
					// and damage 100 shows Head : 263 / 363.
					int value = helmet.getMaxDamage() - helmet.getDamageValue();
					headLine = "Head : " + value + " / " + helmet.getMaxDamage();
				}
				if(chestplate.isDamageableItem()){
					int value = chestplate.getMaxDamage() - chestplate.getDamageValue();
					chestLine = "Chest : " + value + " / " + chestplate.getMaxDamage();
				}
				if(leggings.isDamageableItem()){
					int value = leggings.getMaxDamage() - leggings.getDamageValue();
					legsLine = "Legs : " + value + " / " + leggings.getMaxDamage();
				}
				if(boots.isDamageableItem()){
					int value = boots.getMaxDamage() - boots.getDamageValue();
					feetLine = "Feet : " + value + " / " + boots.getMaxDamage();
				}
			}
			// All four lines are added whenever camera and level are present, in head, chest,
			// legs, feet order, even for a non-player camera.
			displayer.addToGroup(INVENTORY_GROUP, List.of(headLine, chestLine, legsLine, feetLine));
		}
	}
}
