// Stand-in for Minecraft's Stat: one statistic, a value of a stat type (e.g. item used).
package net.minecraft.stats;

public record Stat<T>() {
}
