// Stand-in for Minecraft's ExtraCodecs: number codecs with range checks.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ExtraCodecs {
    public static final Codec<Integer> POSITIVE_INT = Codec.INT.validate(v -> v > 0 ? DataResult.success(v)
            : DataResult.error(() -> "Value must be positive: " + v));
    public static final Codec<Float> POSITIVE_FLOAT = Codec.FLOAT.validate(v -> v > 0 ? DataResult.success(v)
            : DataResult.error(() -> "Value must be positive: " + v));
}
