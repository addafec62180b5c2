// Stand-in for Minecraft's SharedConstants: the debug switches the mod reads.
package net.minecraft;

public final class SharedConstants {
    public static boolean DEBUG_SHOW_SERVER_DEBUG_VALUES = false;
}
