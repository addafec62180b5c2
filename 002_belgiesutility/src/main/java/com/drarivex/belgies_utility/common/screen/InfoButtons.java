/*
 * One item-codex entry as read from data: a set of items, a title and an information text. CODEC
 * decodes the items as a registry holder set. The information text is stored under the key "info"
 * but exposed as obtained().
 */
package com.drarivex.belgies_utility.common.screen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.registries.codec.RegistryCodecs;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.world.item.Item;

public record InfoButtons(HolderSet<Item> items, Component title, Component obtained) {
    public static final Codec<InfoButtons> CODEC = RecordCodecBuilder.create(inst ->
            inst.group(
                    RegistryCodecs.holderSet(Registries.ITEM).fieldOf("items").forGetter(InfoButtons::items),
                    ComponentSerialization.CODEC.fieldOf("title").forGetter(InfoButtons::title),
                    ComponentSerialization.CODEC.fieldOf("info").forGetter(InfoButtons::obtained)
            ).apply(inst, InfoButtons::new));
}
