package com.drarivex.belgies_utility.common.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

/**
 * A 23 by 13 arrow button that turns the codex page forward or back. It draws only its arrow
 * sprite; the message is what it is called by narration.
 */
public class ItemCodexPageButton extends Button {
    private static final Identifier PAGE_FORWARD = Identifier.withDefaultNamespace("widget/page_forward");
    private static final Identifier PAGE_FORWARD_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/page_forward_highlighted");
    private static final Identifier PAGE_BACKWARD = Identifier.withDefaultNamespace("widget/page_backward");
    private static final Identifier PAGE_BACKWARD_HIGHLIGHTED = Identifier.withDefaultNamespace("widget/page_backward_highlighted");

    private final boolean isForward;
    private final boolean playTurnSound;

    public ItemCodexPageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) {
        super(x, y, 23, 13, Component.literal(isForward ? "Next Page" : "Previous Page"), onPress, Button.DEFAULT_NARRATION);
        this.isForward = isForward;
        this.playTurnSound = playTurnSound;
    }

    @Override
    public void onPress(final InputWithModifiers input) {
        super.onPress(input);
        // The page-turn sound plays for the local player only.
        if (this.playTurnSound && Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.playSound(SoundEvents.BOOK_PAGE_TURN);
        }
    }

    @Override
    protected void extractContents(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        // The highlighted arrow is used while the mouse is over the button or it has focus.
        Identifier sprite;
        if (this.isForward) {
            sprite = this.isHoveredOrFocused() ? PAGE_FORWARD_HIGHLIGHTED : PAGE_FORWARD;
        } else {
            sprite = this.isHoveredOrFocused() ? PAGE_BACKWARD_HIGHLIGHTED : PAGE_BACKWARD;
        }
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, this.getX(), this.getY(), 23, 13);
    }
}
