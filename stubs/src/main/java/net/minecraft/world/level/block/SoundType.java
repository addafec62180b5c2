// Stand-in for Minecraft's SoundType: a block's sound set, named only.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType COPPER = new SoundType();

    private SoundType() {
    }
}
