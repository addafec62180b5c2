// Stand-in for Minecraft's Attributes: the attributes the mod's entities name, with the game's defaults and bounds.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = attribute("max_health", 20.0, 1.0, 1024.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = attribute("attack_damage", 2.0, 0.0, 2048.0);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = attribute("attack_knockback", 0.0, 0.0, 5.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = attribute("knockback_resistance", 0.0, 0.0, 1.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = attribute("movement_speed", 0.7, 0.0, 1024.0);
    public static final Holder<Attribute> FOLLOW_RANGE = attribute("follow_range", 32.0, 0.0, 2048.0);

    private static Holder<Attribute> attribute(String name, double defaultValue, double min, double max) {
        // Holder.direct wraps the attribute without registering it, so these holders have no
        // registry key, unlike the game's registered attributes.
        return Holder.direct(new Attribute("attribute.name." + name, defaultValue, min, max));
    }
}
