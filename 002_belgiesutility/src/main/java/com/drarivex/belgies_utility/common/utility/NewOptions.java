/*
 * Exposes a boolean client option through the paleGardenFog accessor.
 */
package com.drarivex.belgies_utility.common.utility;

import net.minecraft.client.OptionInstance;

public interface NewOptions {
    public OptionInstance<Boolean> paleGardenFog();
}
