// Stand-in for Minecraft's ByIdMap: lookup of values by a dense numeric id.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByIdMap {
    /** Ids must be exactly 0..n-1; out-of-range ids follow the strategy. */
    @SuppressWarnings("unchecked")
    public static <T> IntFunction<T> continuous(ToIntFunction<T> idGetter, T[] values, OutOfBoundsStrategy strategy) {
        Object[] byId = new Object[values.length];
        for (T value : values) {
            int id = idGetter.applyAsInt(value);
            if (id < 0 || id >= values.length || byId[id] != null) {
                throw new IllegalArgumentException("Ids are not continuous or are repeated: " + id + " for " + value);
            }
            byId[id] = value;
        }
        return id -> (T) byId[switch (strategy) {
            case ZERO -> id >= 0 && id < byId.length ? id : 0;
            case WRAP -> Math.floorMod(id, byId.length);
            case CLAMP -> Math.min(Math.max(id, 0), byId.length - 1);
        }];
    }

    public enum OutOfBoundsStrategy {
        ZERO,
        WRAP,
        CLAMP
    }
}
