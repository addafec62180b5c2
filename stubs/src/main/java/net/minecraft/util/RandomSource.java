// Stand-in for Minecraft's RandomSource: a java.util.Random behind the game's random API.
package net.minecraft.util;

import java.util.Random;

/**
 * A class over java.util.Random here; the game's RandomSource is an interface.
 */
public class RandomSource {
    private final Random random;

    protected RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource create() {
        return new RandomSource(new Random());
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }

    public long nextLong() {
        return random.nextLong();
    }

    public boolean nextBoolean() {
        return random.nextBoolean();
    }

    public float nextFloat() {
        return random.nextFloat();
    }
}
