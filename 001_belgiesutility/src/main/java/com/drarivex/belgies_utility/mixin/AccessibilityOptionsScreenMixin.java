/*
 * Adds a 20-pixel "info" icon button to the pause menu when it is built; pressing it opens
 * NewMascotScreen.
 */
package com.drarivex.belgies_utility.mixin;

import com.drarivex.belgies_utility.belgiemascot.NewMascotScreen;

import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PauseScreen.class)
public class AccessibilityOptionsScreenMixin extends Screen {

    /**
     * Needed only so the class can extend Screen, whose constructor takes a title.
     */
    protected AccessibilityOptionsScreenMixin(Component title) {
        super(title);
    }

    /**
     * HEAD runs this before the pause screen's own init adds its widgets.
     */
    @Inject(method = "init", at = @At("HEAD"))
    protected void init(CallbackInfo ci) {
        // At runtime this object is the PauseScreen, so the cast through Object reaches its
        // methods.
        PauseScreen Screen = ((PauseScreen) (Object)this);
        // The pause that hides the menu (F3 + Esc) shows no buttons, so none is added.
        if (!Screen.showsPauseMenu()) {
            return;
        }
        int buttonY = (Screen.height / 4) + 16 + 16;
        int buttonSize = 20;

        SpriteIconButton infoButton = SpriteIconButton.builder(
                Component.translatable(""),
                button -> Screen.getMinecraft().setScreen(new NewMascotScreen(Component.literal(""))),
                true
        ).sprite(
                ResourceLocation.fromNamespaceAndPath("belgies_utility", "info"),
                18,
                18
        ).size(buttonSize, buttonSize).build();
        // Example: height 240 and width 320 give buttonY 92, placing the button at x 34, y 134.
        infoButton.setPosition(width / 2 - 126, buttonY + 42);

        addRenderableWidget(infoButton);

    }
}
