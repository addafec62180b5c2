/*
 * Holds one immutable int cooldown and a codec that stores it under "cooldown". The attachment
 * defaults to 600, and TeleportPayload swaps in a new instance holding 300 after each teleport.
 */
package com.drarivex.belgies_utility.common.utility.keepInventory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class TeleportCooldownData {
    public static final Codec<TeleportCooldownData> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("cooldown").forGetter(TeleportCooldownData::getCooldown)
    ).apply(instance, TeleportCooldownData::new));

    private final int cooldown;

    public TeleportCooldownData(int cooldown) {
        this.cooldown = cooldown;
    }

    public int getCooldown() {
        return cooldown;
    }
}
