/*
 * Builds a container menu that shows one player's armor, offhand, main inventory, hotbar and ender
 * chest next to the viewing admin's own inventory. The constructor taking a target binds slots to
 * that player's live containers; the constructor without one backs the same layout with empty
 * containers of matching sizes. Both call setupSlots, which adds every slot in one fixed order, so
 * menu slot numbers agree between the two. stillValid closes the menu once a real target is
 * removed, and shift-clicks move nothing.
 */
package com.drarivex.belgies_utility.checkInventory;

import com.drarivex.belgies_utility.DrarivexCreateSMP;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class CheckInventoryMenu extends AbstractContainerMenu {
    /**
     * 41 covers container indices 0 to 40: hotbar 0-8, main rows 9-35, armor 36-39 and offhand 40.
     * The ender size is the 3 by 9 grid.
     */
    private static final int TARGET_INV_SIZE = 41;
    private static final int ENDER_TARGET_INV_SIZE = 27;
    @Nullable
    private final Player target;
    private final Container targetInventory;
    private final Container EnderChestInventory;

    // Empty armor slot textures
    public static final ResourceLocation EMPTY_ARMOR_SLOT_HELMET =
            ResourceLocation.withDefaultNamespace("item/empty_armor_slot_helmet");
    public static final ResourceLocation EMPTY_ARMOR_SLOT_CHESTPLATE =
            ResourceLocation.withDefaultNamespace("item/empty_armor_slot_chestplate");
    public static final ResourceLocation EMPTY_ARMOR_SLOT_LEGGINGS =
            ResourceLocation.withDefaultNamespace("item/empty_armor_slot_leggings");
    public static final ResourceLocation EMPTY_ARMOR_SLOT_BOOTS =
            ResourceLocation.withDefaultNamespace("item/empty_armor_slot_boots");
    public static final ResourceLocation EMPTY_ARMOR_SLOT_SHIELD =
            ResourceLocation.withDefaultNamespace("item/empty_armor_slot_shield");

    private static final Map<EquipmentSlot, ResourceLocation> TEXTURE_EMPTY_SLOTS = Map.of(
            EquipmentSlot.FEET, EMPTY_ARMOR_SLOT_BOOTS,
            EquipmentSlot.LEGS, EMPTY_ARMOR_SLOT_LEGGINGS,
            EquipmentSlot.CHEST, EMPTY_ARMOR_SLOT_CHESTPLATE,
            EquipmentSlot.HEAD, EMPTY_ARMOR_SLOT_HELMET
    );
    /**
     * Head comes first, so with container index 39 minus i the mapping is HEAD to 39, CHEST to 38,
     * LEGS to 37 and FEET to 36.
     */
    private static final EquipmentSlot[] SLOT_IDS =
            new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public CheckInventoryMenu(int windowId, Inventory adminInventory, Player target) {
        super(DrarivexCreateSMP.CHECK_INVENTORY.get(), windowId);
        this.target = target;
        this.targetInventory = target.getInventory();
        this.EnderChestInventory = target.getEnderChestInventory();
        setupSlots(adminInventory);
    }

    public CheckInventoryMenu(int windowId, Inventory adminInventory) {
        super(DrarivexCreateSMP.CHECK_INVENTORY.get(), windowId);
        this.target = null;
        this.targetInventory = new SimpleContainer(TARGET_INV_SIZE);
        this.EnderChestInventory = new SimpleContainer(ENDER_TARGET_INV_SIZE);
        setupSlots(adminInventory);
    }

    private void setupSlots(Inventory adminInventory) {
        // Armor slots (0-3) only
        for (int i = 0; i < 4; ++i) {
            int finalI = i;
            EquipmentSlot equipmentSlot = SLOT_IDS[finalI];
            ResourceLocation resourceLocation = TEXTURE_EMPTY_SLOTS.get(equipmentSlot);
            // Armor becomes menu slots 0 to 3 in one column at x 174, e.g. the helmet at y 44 and
            // the boots at y 98.
            this.addSlot(new ArmorSlot(this.targetInventory, this.target, equipmentSlot, 39 - finalI, 174, 44 + finalI * 18, resourceLocation));
        }

        // Offhand (slot 4)
        this.addSlot(new ArmorSlot(this.targetInventory, this.target, EquipmentSlot.OFFHAND, 40, 174, 120, EMPTY_ARMOR_SLOT_SHIELD));

        // Player main inventory
        for (int inventoryRow = 0; inventoryRow < 3; ++inventoryRow) {
            for (int inventoryColumn = 0; inventoryColumn < 9; ++inventoryColumn) {
                // The +1 row offset skips hotbar indices 0-8, so row 0 column 0 is index 9 and row
                // 2 column 8 is index 35; these become menu slots 5 to 31.
                this.addSlot(new Slot(this.targetInventory, inventoryColumn + (inventoryRow + 1) * 9, 8 + inventoryColumn * 18, 18 + inventoryRow * 18));
            }
        }

        // Player hotbar
        for (int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot) {
            // Hotbar indices 0-8 become menu slots 32 to 40, drawn at y 76 just below the main
            // rows at 18, 36 and 54.
            this.addSlot(new Slot(this.targetInventory, hotbarSlot, 8 + hotbarSlot * 18, 76));
        }

        int enderChestStartX = 8;
        // Ender chest rows sit at y 108, 126 and 144 and fill menu slots 41 to 67.
        int enderChestStartY = 18 + 90;
        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 9; ++j) {
                // Runs from 0 to 26, matching the 27 ender chest indices.
                int l = i * 9 + j;
                this.addSlot(new Slot(this.EnderChestInventory, l, enderChestStartX + j * 18, enderChestStartY + i * 18));
            }
        }

        // Admin inventory (movable)
        int adminSlotY = enderChestStartY + 66;
        for (int inventoryRow = 0; inventoryRow < 3; ++inventoryRow) {
            for (int inventoryColumn = 0; inventoryColumn < 9; ++inventoryColumn) {
                // The +9 skips the admin's hotbar indices; these rows start at y 174 and fill menu
                // slots 68 to 94, shifted 10 pixels right of the target's grid.
                this.addSlot(new Slot(adminInventory, inventoryColumn + inventoryRow * 9 + 9, 18 + inventoryColumn * 18, adminSlotY + inventoryRow * 18));
            }
        }

        // Admin hotbar (movable)
        for (int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot) {
            // The admin hotbar at y 232 fills the last menu slots, 95 to 103.
            this.addSlot(new Slot(adminInventory, hotbarSlot, 18 + hotbarSlot * 18, adminSlotY + 58));
        }
    }


    /**
     * With no target the menu stays open.
     */
    @Override
    public boolean stillValid(Player player) {
        // A target who left or respawned has a removed player object whose inventory is no longer theirs.
        return target == null || !target.isRemoved();
    }

    /**
     * Returning EMPTY tells the caller nothing moved, so a shift-click leaves every container as
     * it was.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int i) {
        // Shift-moves are not supported
        return ItemStack.EMPTY;
    }
}
