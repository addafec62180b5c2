// Stand-in for Minecraft's TooltipDisplay: passed to tooltip hooks; nothing is hidden.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();

    private TooltipDisplay() {
    }
}
