// Stand-in for Minecraft's MobEffectInstance: an effect offered to LivingEntity.canBeAffected; effects are not simulated.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
