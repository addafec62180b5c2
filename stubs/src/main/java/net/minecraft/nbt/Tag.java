// Stand-in for Minecraft's NBT Tag: a node of the named binary tag tree.
package net.minecraft.nbt;

public interface Tag {
}
