// Stand-in for Minecraft's ParticleOptions: what a particle emission asks for (nothing is drawn).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
