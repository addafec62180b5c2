// Stand-in for Minecraft's ParticleTypes: the particle types the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType GUST_EMITTER_SMALL = new SimpleParticleType();
    public static final SimpleParticleType GUST_EMITTER_LARGE = new SimpleParticleType();
    public static final SimpleParticleType CLOUD = new SimpleParticleType();
}
