// Stand-in for Minecraft's DyeColor: only the colours the mod names, with a plain ARGB value.
package net.minecraft.world.item;

public enum DyeColor {
    GREEN(0xFF00AA00),
    RED(0xFFAA0000);

    private final int textureDiffuseColor;

    DyeColor(int textureDiffuseColor) {
        this.textureDiffuseColor = textureDiffuseColor;
    }

    public int getTextureDiffuseColor() {
        return textureDiffuseColor;
    }
}
