/*
 * Shows a pausing information panel with eight category buttons on the left and a scrollable text
 * column on the right. Each button replaces the shared text component and resets the scroll
 * position to the top. render wraps that text to 100 px lines, recomputes maxScroll from the
 * wrapped height, and draws only the lines that overlap the 150 px window. mouseScrolled moves
 * scrollOffset between 0 and maxScroll, and renderBackground draws the panel texture plus a
 * scrollbar sized from the same values.
 */
package com.drarivex.belgies_utility.belgiemascot;

import com.drarivex.belgies_utility.Config;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

public class NewMascotScreen extends Screen {
    private static final ResourceLocation RIGHT = ResourceLocation.fromNamespaceAndPath("belgies_utility", "textures/gui/mascot_screen_info.png");

    private Button button_one;
    private Button button_two;
    private Button button_three;
    private Button button_four;
    private Button button_five;
    private Button button_siz;
    private Button button_seven;
    private Button button_eight;

    /**
     * Shared by every button callback and by render, and holds the text currently shown in the
     * right column.
     */
    private Component information_component = Component.literal("Click a button to see more information about the category");

    /**
     * Pixel offset into the wrapped text, kept between 0 and maxScroll by mouseScrolled.
     */
    private int scrollOffset = 0;
    private int visibleHeight = 150; // how many pixels visible at once
    /**
     * Written by render on every frame and read by mouseScrolled and renderBackground, so it
     * always describes the text as it was last rendered.
     */
    private int maxScroll; // calculated from content size vs. box size

    public NewMascotScreen(Component component) {
        super(Component.literal(""));
    }

    @Override
    protected void init() {
        super.init();

        // Anchor for the button layout. Narrow buttons come in pairs on the top row and at +110,
        // and the four wide buttons are stacked 22 px apart between those two rows.
        int centerX = this.width / 2 - 75;
        int centerY = this.height / 2 - 60;

        // Labels come from config, while the text each button shows is fixed here. Every callback
        // sets scrollOffset to 0 so the new text starts at its first line.
        button_one = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_ONE.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD), btn -> {
                    information_component = Component.literal("You can toggle PVP on or off at any time using the /pvp command. When " +
                            "PVP is enabled, you can both damage and be damaged by other players who also have PVP turned on.");
                    scrollOffset = 0;
                })
                .bounds(centerX - 40, centerY, 50, 20)
                .build();

        button_two = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_TWO.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.AQUA), btn -> {
                    information_component = Component.literal("Custom Commands:\n")
                            .append(Component.literal("\n/pvp"))
                            .append(Component.literal("\n/report"))
                            .append(Component.literal("\n/mute"))
                            .append(Component.literal("\n/unmute"))
                            .append(Component.literal("\n/warp"))
                            .append(Component.literal("\n/rules"))
                            .append(Component.literal("\n/log_shop"));
                    scrollOffset = 0;
                })
                .bounds(centerX - 30, centerY + 22, 80, 20)
                .build();

        button_three = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_THREE.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.RED), btn -> {
                    information_component = Component.literal("1) Keep Chat PG & English at all times (This includes signs / builds)\n")
                            .append("\n2) Don't Grief / Steal from anyone\n")
                            .append("\n3) Don't Spam Chat or post Spamming Content\n")
                            .append("\n4) Don't Abuse Bugs or Glitches\n")
                            .append("\n5) Don't use Hacks or Cheats\n")
                            .append("\n6) Respect Every player on the server\n")
                            .append("\n7) Don't Argue with mods decisions\n")
                            .append("\n8) Keep the World looking nice\n")
                            .append("\n9) Keep builds as lag friendly as possible\n")
                            .append("\n10) We will only listen to reports made with the report command\n")
                            .append("\n11) Dont Spam @'s mods on discord\n");
                    scrollOffset = 0;
                })
                .bounds(centerX + 12, centerY, 50, 20)
                .build();

        button_four = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_FOUR.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.GREEN), btn -> {
                    information_component = Component.literal("This season\u2019s theme is Skyblock! You can create your own island or join " +
                            "another player\u2019s. Use /skyblock gui for all the information you need to get started.");
                    scrollOffset = 0;
                })
                .bounds(centerX - 30, centerY + 44, 80, 20)
                .build();

        button_five = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_FIVE.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.LIGHT_PURPLE), btn -> {
                    information_component = Component.literal("The Cage has vanished and instead its attacking the world with meteors, They will spawn around spawn every 5 minecraft days with a random amount, interacting with them will grant random items like fragments, land tokens & more");
                    scrollOffset = 0;
                })
                .bounds(centerX - 40, centerY + 110, 50, 20)
                .build();

        button_siz = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_SIX.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.YELLOW), btn -> {
                    information_component = Component.literal("Currencies" +
                            "\nThe server has one main currencies:" +
                            "\n\nCage Fragments \u2013 Earned from battling The Cage and used to trade items with The Copper Golem." +
                            "\n");
                    scrollOffset = 0;
                })
                .bounds(centerX - 30, centerY + 66, 80, 20)
                .build();

        button_seven = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_SEVEN.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.WHITE), btn -> {
                    information_component = Component.literal("To Claim land we use the Flan mod, To claim land you will need a land claimer item (see JEI for crafting recipe) once you have crafted one click the 2 corners of the area you want to claim. you can also use /flan menu to see more information and to customize your claims");
                    scrollOffset = 0;
                })
                .bounds(centerX + 12, centerY + 110, 50, 20)
                .build();

        button_eight = Button.builder(Component.literal(Config.MASCOT_BUTTON_TITLE_EIGHT.get())
                .withStyle(ChatFormatting.BOLD, ChatFormatting.GRAY), btn -> {
                    information_component = Component.literal("Reporting System" +
                            "\nYou can report three types of issues using the /report command:" +
                            "\n\n/report player \u2013 Report a player for a specific reason." +
                            "\n\n/report bug \u2013 Report a bug or glitch you\u2019ve found." +
                            "\n\n/report blockpos \u2013 Report a specific block\u2019s location in the world for investigation.");
                    scrollOffset = 0;
                })
                .bounds(centerX - 30, centerY + 88, 80, 20)
                .build();

        // Add all widgets
        for (Button button : List.of(
                button_one,
                button_two,
                button_three,
                button_four,
                button_five,
                button_siz,
                button_seven,
                button_eight)){
            // Registering each button as a renderable widget means super.render draws it and
            // clicks reach it.
            this.addRenderableWidget(button);
        }

    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // super.render draws the background and the buttons first, so the text drawn below appears
        // on top of them.
        super.render(graphics, mouseX, mouseY, partialTicks);

        int centerY = this.height / 2 - 80;

        graphics.pose().pushPose();
        // The scale also multiplies the x and y passed to drawString, so the heading lands about
        // 5% further from the top-left corner than those numbers alone would place it.
        graphics.pose().scale(1.05f, 1.05f, 1.05f);
        graphics.drawString(Minecraft.getInstance().font, "INFORMATION", this.width / 2 - 75 - this.font.width("INFORMATION") / 2, centerY,
                0x404040, false);
        graphics.pose().popPose();

        int maxWidth = 100;
        // Wraps the current text into lines at most 100 px wide, and the newlines inside the
        // component also start new lines.
        List<FormattedCharSequence> lines = Minecraft.getInstance().font.split(information_component, maxWidth);

        // Overflow beyond the 150 px window, counted at lineHeight per line, as drawn below. With a
        // 9 px font, 20 lines give 180, so maxScroll is 30. It is 0 when the text fits.
        int textHeight = lines.size() * Minecraft.getInstance().font.lineHeight;
        maxScroll = Math.max(0, textHeight - visibleHeight);

        // The text column starts 5 px below the heading's unscaled y. currentY tracks each line's
        // top in content space, before scrolling is applied.
        int startY = centerY + 5;
        int currentY = 0;

        for (FormattedCharSequence line : lines) {
            int lineHeight = Minecraft.getInstance().font.lineHeight;

            // Only draw if visible
            if (currentY + lineHeight > scrollOffset && currentY < scrollOffset + visibleHeight) {
                int drawY = startY + (currentY - scrollOffset);
                // Each line is centred on x = width / 2 + 65.
                graphics.drawString(Minecraft.getInstance().font, line, this.width / 2 + 65 - this.font.width(line) / 2, drawY, 0x404040, false);
            }

            currentY += lineHeight;
        }
    }
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta, double deltaY) {
        if (maxScroll > 0) {
            // Because scrollOffset is an int, the compound assignment truncates the result. One
            // wheel notch up (deltaY 1.0) lowers the offset by 5, and one notch down raises it by
            // 5.
            scrollOffset -= deltaY * 5; // 5 pixels per scroll step
            // Keeps the offset between 0 and maxScroll; for example, 28 plus 5 becomes 30 when
            // maxScroll is 30.
            scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);
            return true;
        }
        // When the text fits, the event goes to the default handling instead of being consumed.
        return super.mouseScrolled(mouseX, mouseY, delta, deltaY);
    }


    @Override
    public boolean isPauseScreen() {
        // Returning true pauses the game in single-player while the screen is open.
        return true;
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // Centres the 256 by 256 panel texture on screen, with x and y as its top-left corner.
        int x = (this.width - 256) / 2;
        int y = (this.height - 256) / 2;
        guiGraphics.blit(RIGHT, x, y, 0, 0, 256, 256);

        if (maxScroll > 0) {
            // The bar's share of the track matches the visible fraction of the text. With
            // maxScroll 30, 150/180 of 150 gives a 125 px bar.
            int scrollbarHeight = (int) ((visibleHeight / (float) (visibleHeight + maxScroll)) * visibleHeight);
            // The bar moves through the leftover track length in step with the offset. At
            // scrollOffset 15 of 30 it sits 12 px down (half of 25, truncated), and at 30 it
            // reaches 25.
            int scrollbarY = y + (int) ((scrollOffset / (float) maxScroll) * (visibleHeight - scrollbarHeight));
            // Track and bar share one 5 px wide strip just right of centre, starting 55 px below
            // the panel top. maxScroll here is the value left by the previous render pass.
            guiGraphics.fill(this.width / 2 + 8, y + 55, this.width / 2 + 13, y + 55 + visibleHeight, 0xFFAAAAAA); // track
            guiGraphics.fill(this.width / 2 + 8, scrollbarY + 55, this.width / 2 + 13, scrollbarY + 55 + scrollbarHeight, 0xFF555555); // bar
        }
    }
}
