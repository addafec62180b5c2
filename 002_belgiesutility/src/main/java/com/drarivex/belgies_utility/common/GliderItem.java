/*
 * Item type with no behaviour of its own; it passes its properties straight to Item.
 */
package com.drarivex.belgies_utility.common;

import net.minecraft.world.item.Item;

public class GliderItem extends Item {
    public GliderItem(Properties properties) {
        super(properties);
    }
}
