// Stand-in for Minecraft's StatType: hands out a Stat for a value; statistics are not kept.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> get(T value) {
        return new Stat<>();
    }
}
