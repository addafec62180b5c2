// Stand-in for Minecraft's WeightedList: an (empty) weighted list of values.
package net.minecraft.util.random;

public final class WeightedList<E> {
    private WeightedList() {
    }

    public static <E> WeightedList<E> of() {
        return new WeightedList<>();
    }
}
