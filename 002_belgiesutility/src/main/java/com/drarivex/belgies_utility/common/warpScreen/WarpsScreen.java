/*
 * Client screen that shows each warp from collectWarps as a button, with a Done button in the
 * footer. Pressing a warp button sends a TeleportPayload with that warp's dimension and position
 * to the server and closes the screen. The server checks the target against its own list and
 * against the cooldown. init rebuilds the warp list and the widgets each time it runs, and onClose
 * empties the list.
 */
package com.drarivex.belgies_utility.common.warpScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class WarpsScreen extends Screen {

    private static final Component TITLE = Component.translatable("mod.warps");
    private final GridLayout layout = new GridLayout();
    public final List<Warp> warps = new ArrayList<>();
    /**
     * The header is 61 pixels high and the footer 33.
     */
    private final HeaderAndFooterLayout headerFooterLayout = new HeaderAndFooterLayout(this, 61, 33);

    public WarpsScreen() {
        super(TITLE);
    }

    @Override
    protected void init() {
        warps.clear();
        this.collectWarps();

        GridLayout gridLayout = new GridLayout();
        gridLayout.defaultCellSetting().padding(4, 4, 4, 0);

        // The grid has two columns, but each button spans both, so the warps stack one per row
        // with 20 pixels of padding above each.
        final GridLayout.RowHelper rowHelper = gridLayout.createRowHelper(2);
        for (Warp warp : warps) {
            rowHelper.addChild(Button.builder(Component.literal(warp.name), button1 -> {
                // The lambda captures this loop's warp, so each button sends its own target.
                ClientPacketDistributor.sendToServer(new TeleportPayload(warp.dim, warp.pos));
                onClose();
            }).width(204).build(), 2, gridLayout.newCellSettings().paddingTop(20));
        }

        this.headerFooterLayout.addToContents(this.layout);
        this.headerFooterLayout.addToFooter(
                Button.builder(CommonComponents.GUI_DONE, button1 -> this.onClose())
                        .width(200)
                        .build()
        );

        gridLayout.arrangeElements();
        // Centers the grid horizontally and places it a quarter of the way down the screen.
        FrameLayout.alignInRectangle(gridLayout, 0, 0, this.width, this.height, 0.5F, 0.25F);
        // Layouts only set positions. A widget is drawn and can be clicked only after it is added
        // to the screen.
        gridLayout.visitWidgets(abstractWidget -> this.addRenderableWidget(abstractWidget));
        this.headerFooterLayout.visitWidgets(this::addRenderableWidget);
        this.headerFooterLayout.arrangeElements();
    }

    @Override
    protected void repositionElements() {
        this.layout.arrangeElements();
    }

    /**
     * The order of the adds sets the button order from top to bottom: Spawn, Shopping, Event. The
     * positions must match isWarpTarget in TeleportPayload, or the server ignores the request.
     */
    private void collectWarps()
    {
        warps.clear();

        warps.add(new Warp(0,"Spawn", Level.OVERWORLD,new BlockPos(195, -8, 236)));
        warps.add(new Warp(1,"Shopping", ResourceKey.create(Registries.DIMENSION,Identifier.fromNamespaceAndPath("belgies_utility", "shopping_area")),new BlockPos(0, 35, 0)));
        warps.add(new Warp(2,"Event", Level.OVERWORLD,new BlockPos(243, 8, 228)));
    }

    @Override
    public void onClose() {
        super.onClose();

        // Clear the warp list when the screen closes
        this.warps.clear();


    }


    @Override
    public void extractBackground(final GuiGraphicsExtractor guiGraphics, final int mouseX, final int mouseY, final float partialTick) {
        super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);

        // Covers the whole screen, from (0, 0) to the full width and height, with the vanilla
        // in-world menu background texture. It is drawn after the default background.
        Screen.extractMenuBackgroundTexture(
                guiGraphics,
                Identifier.withDefaultNamespace("textures/gui/inworld_menu_background.png"),
                0,
                0,
                0.0f,
                0.0f,
                width,
                height
        );
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, final int mouseX, final int mouseY, final float partialTick) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
    }


    /**
     * Plain holder for one warp. All fields are public and final, and each is set once in the
     * constructor.
     */
    public static class Warp {
        public final int id;
        public final String name;
        public final ResourceKey<Level> dim;
        public final BlockPos pos;

        public Warp(int id, String name, ResourceKey<Level> dim, BlockPos pos) {
            this.name = name;
            this.dim = dim;
            this.pos = pos;
            this.id = id;
        }
    }
}
