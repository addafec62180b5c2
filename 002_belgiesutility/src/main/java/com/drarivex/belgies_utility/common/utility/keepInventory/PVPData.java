/*
 * Holds one immutable flag, read through getEnabled, and a record codec that stores it under the
 * key "pvp". ToggleKeepInventory gives it a default of false.
 */
package com.drarivex.belgies_utility.common.utility.keepInventory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class PVPData {
    public static final Codec<PVPData> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("pvp").forGetter(PVPData::getEnabled)
    ).apply(instance, PVPData::new));

    private final boolean enabled;

    public PVPData(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
