// Stand-in for Minecraft's MapColor: a block's colour on maps, named only.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_ORANGE = new MapColor();

    private MapColor() {
    }
}
