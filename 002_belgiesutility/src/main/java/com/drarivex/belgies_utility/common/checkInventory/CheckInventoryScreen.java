package com.drarivex.belgies_utility.common.checkInventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Client screen for CheckInventoryMenu: the target's armor, offhand, inventory and ender chest
 * above the admin's own inventory, all on one panel. The slots themselves come from the menu.
 */
public class CheckInventoryScreen extends AbstractContainerScreen<CheckInventoryMenu> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("belgies_utility", "textures/gui/check_inventory.png");

    public CheckInventoryScreen(CheckInventoryMenu menu, Inventory inventory, Component title) {
        // 200 by 256 holds every slot the menu places: the armor column at x 174 and the admin
        // hotbar at y 232.
        super(menu, inventory, title, 200, 256);
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        this.extractTooltip(graphics, mouseX, mouseY);
    }
}
