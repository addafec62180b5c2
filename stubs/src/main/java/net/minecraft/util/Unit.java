// Stand-in for Minecraft's Unit: the single-value type (used as a flag component value).
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
