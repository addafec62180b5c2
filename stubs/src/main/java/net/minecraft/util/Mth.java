// Stand-in for Minecraft's Mth: the math helpers the mod and stand-in use.
package net.minecraft.util;

import java.util.UUID;

public final class Mth {
    public static UUID createInsecureUUID(RandomSource random) {
        long most = random.nextLong() & -61441L | 16384L;
        long least = random.nextLong() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }

    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
