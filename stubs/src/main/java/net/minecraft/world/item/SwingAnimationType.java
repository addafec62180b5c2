// Stand-in for Minecraft's SwingAnimationType: how a held item is swung.
package net.minecraft.world.item;

public enum SwingAnimationType {
    STAB
}
