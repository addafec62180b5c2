package com.drarivex.belgies_utility.belgiemascot;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client-only, because it touches Minecraft.getInstance().
 */
@OnlyIn(Dist.CLIENT)
public class ModClientHelper {
    /**
     * Called from the client branch of DrarivexMascotEntity.mobInteract.
     */
    public static void openMascotScreen() {
        Minecraft.getInstance().setScreen(new NewMascotScreen(Component.literal(""))); // opens the mascot screen
    }
}
