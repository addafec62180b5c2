// Stand-in for Minecraft's Unit: the single-value type (used as a flag component value).
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public enum Unit {
    INSTANCE;

    public static final Codec<Unit> CODEC = MapCodec.unit(INSTANCE).codec();
}
