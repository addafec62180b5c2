// Stand-in for Minecraft's DamageSources: shortcuts that build the common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public class DamageSources {
    public DamageSource generic() {
        return new DamageSource(DamageTypes.GENERIC);
    }

    public DamageSource genericKill() {
        return new DamageSource(DamageTypes.GENERIC_KILL);
    }

    public DamageSource magic() {
        return new DamageSource(DamageTypes.MAGIC);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player);
    }

    /**
     * The arrow itself is dropped; the game's DamageSource also records it as the direct entity.
     */
    public DamageSource arrow(Entity arrow, @Nullable Entity owner) {
        return new DamageSource(DamageTypes.ARROW, owner);
    }

    public DamageSource explosion(@Nullable Entity causing) {
        return new DamageSource(DamageTypes.EXPLOSION, causing);
    }
}
