// Stand-in for Minecraft's DamageType: the registry value behind a damage type key.
package net.minecraft.world.damagesource;

public record DamageType() {
}
