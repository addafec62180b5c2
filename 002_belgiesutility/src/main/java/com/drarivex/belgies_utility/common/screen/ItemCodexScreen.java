/*
 * Book-like screen that lists codex entries as tabs down the right edge and shows the chosen
 * entry's text one page at a time. init builds one BookletButton per entry in the client level's
 * codex registry, stacks the tabs in a column and adds next and back page buttons. Pressing a tab
 * marks it selected, swaps renderText to that entry's title and info, and resets to page 0. Each
 * frame, renderSelectedText wraps the text, recomputes totalPages and clamps currentPage before
 * the page counter is drawn.
 */
package com.drarivex.belgies_utility.common.screen;

import com.drarivex.belgies_utility.BelgiesUtilityMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemCodexScreen extends AbstractContainerScreen<ItemCodexMenu> {
    private final List<BookletButton> allButtons = new ArrayList<>();
    /**
     * Text shown before any tab is picked. A tab press replaces it wholesale with that tab's title
     * and info.
     */
    private List<Component> renderText = List.of(Component.translatable("gui.info_screen.default_text"));
    /**
     * Zero-based. totalPages is set only in renderSelectedText, so it stays 0 until some text has
     * been drawn.
     */
    private int currentPage = 0;
    private int totalPages = 0;
    private Button nextButton;
    private Button backButton;

    public ItemCodexScreen(ItemCodexMenu menu, Inventory inventory, Component title) {
        // 142 by 207 is the panel size and matches the background texture blitted in
        // extractBackground.
        super(menu, inventory, title, 142, 207);
    }

    @Override
    protected void init() {
        super.init();
        // init runs again on each resize, so the tabs are cleared first to avoid duplicates.
        allButtons.clear();
        // The order matters: tabs must exist before updateVisibleButtons can position and add
        // them, and the page buttons are added last.
        generateButtons();
        updateVisibleButtons();
        createPageControlButtons();
    }

    private void createPageControlButtons() {
        // The panel is centred in the screen. For example, a 400 px wide screen gives left = (400
        // - 142) / 2 = 129.
        int left = (width - imageWidth) / 2;
        int top = (height - imageHeight) / 2;
            nextButton = addRenderableWidget(
                            new ItemCodexPageButton(
                                    left + 112,
                                    top + 184,
                                    true,
                                    button -> this.pageForward(),
                                    true
                            )
                    );

            backButton = addRenderableWidget(
                            new ItemCodexPageButton(
                                    left + 18,
                                    top + 184,
                                    false,
                                    button -> this.pageBack(),
                                    true
                            )
                    );

        // This must run after both buttons exist, because it writes to both fields.
        updateButtonVisibility();
    }

    /**
     * Stops at page 0, so repeated presses never make the page negative.
     */
    protected void pageBack() {if (currentPage > 0) currentPage--;updateButtonVisibility();}

    /**
     * Only advances while another page exists. With totalPages at 0 or 1 the check fails and the
     * page stays where it is.
     */
    protected void pageForward() {if (currentPage < totalPages - 1) currentPage++;updateButtonVisibility();}

    private void updateButtonVisibility() {
            nextButton.active =true;
            backButton.active = true;
    }

    private void generateButtons() {
        // Without a client level there is no registry to read, so the screen opens with no tabs.
        if (minecraft != null && minecraft.level != null) {
            // lookupOrThrow throws if the codex registry is missing from the level's registry
            // access.
            Registry<InfoButtons> lookup = minecraft.level.registryAccess().lookupOrThrow(BelgiesUtilityMod.ITEM_CODEX_REGISTRY_KEY);

            lookup.listElements().forEach(holder -> {

                InfoButtons info = holder.value();

                // Captured per entry, so the press callback below shows that entry's title
                // followed by its info.
                List<Component> component = List.of(holder.value().title(), info.obtained());

                BookletButton button = new BookletButton(0, 0, holder.value().items(),
                        holder.value().title(), holder.value().obtained(), p -> {
                    // Choosing a tab marks it selected, swaps the text and starts again from its
                    // first page.
                    allButtons.forEach(tab -> tab.selected = tab == p);
                    renderText = component;
                    currentPage = 0;
                    updateButtonVisibility();
                });
                allButtons.add(button);
            });
        }
    }

    private void updateVisibleButtons() {
        // The column starts 138 px from the panel's left edge, inside its 142 px width. Each tab
        // sits 26 px below the one before, equal to the tab height, so tab index 2 lands at topPos
        // + 64.
        int startX = this.leftPos + 138;
        final int startY = this.topPos + 12;

        for(int i = 0; i < this.allButtons.size(); ++i) {
            BookletButton button = this.allButtons.get(i);
            button.setX(startX);
            button.setY(startY + i * 26);
            addRenderableWidget(button);
        }
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Draws the whole 142 x 207 texture from its top-left corner at the panel origin.
        graphics.blit(RenderPipelines.GUI_TEXTURED, Identifier
                .fromNamespaceAndPath("belgies_utility", "textures/gui/info.png"),
                this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 142, 207);
    }

    /**
     * Left empty, so the default title and inventory labels are not drawn over the panel.
     */
    @Override
    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        // x and y are the text origin, 8 px inside the panel. left and top are the panel origin.
        int x = (this.width - this.imageWidth) / 2 + 8;
        int y = (this.height - this.imageHeight) / 2 + 8;
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;

        // Must run before the page counter is drawn, because it updates totalPages and clamps the
        // currentPage that the counter shows.
        renderSelectedText(graphics, x , y);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        this.extractTooltip(graphics, mouseX, mouseY);
        // The page counter is drawn at panel origin + (59, 186).
        graphics.text(this.font, (this.currentPage + 1) +
                " / " + totalPages, left + 59, top + 186, -1, true);
    }

    public void renderSelectedText(GuiGraphicsExtractor guiGraphics, int x, int y) {
        List<FormattedCharSequence> wrappedLines = new ArrayList<>();
        // These locals hide the screen's width and height fields and give the size of the text box
        // in pixels.
        int width = 116;
        int height = 173;



        for (Component component : this.renderText) {
            if (component != null) {
                // font.split wraps each component to at most 116 px per line. Null entries are
                // skipped.
                wrappedLines.addAll(this.font.split(component, width));
            }
        }

        // Trailing lines that are empty or only whitespace are dropped. Each last line's plain
        // text is rebuilt from its code points to test this, so blank tails don't add extra pages.
        while (!wrappedLines.isEmpty()) {
            FormattedCharSequence lastline = wrappedLines.getLast();
            StringBuilder plainText = new StringBuilder();
            lastline.accept((index, style, code) -> {
                plainText.appendCodePoint(code);
                return true;
            });
            if (!plainText.toString().trim().isEmpty()) {
                break;
            }
            wrappedLines.removeLast();
        }

        // With no visible text, nothing is drawn, and totalPages and currentPage keep their
        // previous values.
        if (wrappedLines.isEmpty()) {

            return;
        }

        int lineHeight = this.font.lineHeight + 1;
        // With the usual 9 px font, lineHeight is 10, and 173 / 10 gives 17 lines per page.
        int maxLines = height / lineHeight;

        // Ceiling division: 40 lines give (40 + 16) / 17 = 3 pages.
        this.totalPages = (wrappedLines.size() + maxLines - 1) / maxLines;

        // Keeps the page valid when the text has shrunk. For example, page index 4 with 3 pages
        // becomes 2.
        this.currentPage = Math.min(this.currentPage, this.totalPages - 1);
        if (this.currentPage < 0) this.currentPage = 0;

        int startIndex = this.currentPage * maxLines;
        int endIndex = Math.min(startIndex + maxLines, wrappedLines.size());

        for (int i = startIndex; i < endIndex; i++) {
            FormattedCharSequence line = wrappedLines.get(i);

            guiGraphics.pose().pushMatrix();
            int scaledX = (x + 5);
            int scaledY = y + (i - startIndex) * lineHeight;
            // Each line is offset 5 px right and 5 px down from the text origin.
            guiGraphics.text(this.font, line, scaledX, scaledY + 5, -1);
            guiGraphics.pose().popMatrix();
        }
    }


    /**
     * Tab button for one codex entry. It keeps its press callback, its title for the tooltip,
     * lower-cased name and description strings, and the item set whose first item becomes its
     * icon. The screen's tab callback sets selected, which then chooses the sprite and the icon
     * offset.
     */
    public static class BookletButton extends Button {
        private boolean selected;
        public Button.OnPress onPress;
        protected final String cachedName;
        protected final String cachedDescription;
        protected final Component name;
        public final HolderSet<Item> itemHolderSet;


        protected BookletButton(int x, int y, HolderSet<Item> pItem, Component name, Component description, Button.OnPress pOnPress) {
            // Every tab is 32 x 26 px with no label, so only the icon and the tooltip identify it.
            super(x, y, 32, 26, CommonComponents.EMPTY, pOnPress, Button.DEFAULT_NARRATION);
            this.onPress = pOnPress;
            this.name = name;
            this.itemHolderSet = pItem;
            // Locale.ROOT keeps the lower-casing independent of the player's default locale.
            this.cachedName = name.getString().toLowerCase(Locale.ROOT);
            this.cachedDescription = description.getString().toLowerCase(Locale.ROOT);
        }

        @Override
        public void onPress(final InputWithModifiers input) {
            // Calls the stored callback with this tab, which is how the screen learns which tab
            // was pressed, and then runs the base press handling.
            this.onPress.onPress(this);
            super.onPress(input);
        }

        @Override
        protected void extractContents(final GuiGraphicsExtractor guiGraphicsExtractor, final int mouseX, final int mouseY, final float partialTick) {
            // The tooltip is rebuilt from the title on every draw.
            this.setTooltip(Tooltip.create(this.name));
            Identifier texture;

            // An inactive tab always uses the unselected sprite. Otherwise a selected, hovered or
            // focused tab uses tab_bottom_side, and any other tab uses the unselected one.
            if (!this.active) {
                texture = Identifier.fromNamespaceAndPath("belgies_utility", "tab_bottom_side_unselected");
            } else if (this.selected) {
                texture = Identifier.fromNamespaceAndPath("belgies_utility", "tab_bottom_side");
            } else if (this.isHoveredOrFocused()) {
                texture = Identifier.fromNamespaceAndPath("belgies_utility", "tab_bottom_side");
            } else {
                texture = Identifier.fromNamespaceAndPath("belgies_utility", "tab_bottom_side_unselected");
            }

            guiGraphicsExtractor.blitSprite(RenderPipelines.GUI_TEXTURED, texture, this.getX(), this.getY(), this.width, this.height);
            this.renderIcon(guiGraphicsExtractor);
        }

        protected void renderIcon(GuiGraphicsExtractor gui) {
            // A null or empty item set means the tab is drawn without an icon.
            if (itemHolderSet == null || itemHolderSet.size() == 0) {
                return;
            }

            Holder<Item> current = itemHolderSet.get(0);
            ItemStack icon = new ItemStack(current);

            // The icon sits 5 px in from the tab's left edge when idle and 7 px when selected,
            // hovered or focused, so it moves 2 px right with the highlight.
            gui.item(icon, !this.selected && !this.isHoveredOrFocused() ? this.getX() + 5 : this.getX() + 7, this.getY() + 5);
        }


        public void updateWidgetNarration(final NarrationElementOutput output) {
            this.defaultButtonNarrationText(output);
        }

    }
}
