// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    public Number box() {
        return value;
    }

    @Override
    public String toString() {
        return value + "";
    }
}
