package com.drarivex.belgies_utility.common.utility.keepInventory;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Per-player home, set by /set_home and read by /home. Its own codec nests the dimension under
 * "level" and the block position under "pos".
 */
public class HomeData {
    public static final Codec<HomeData> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceKey.codec(Registries.DIMENSION).fieldOf("level").forGetter(HomeData::getLevel),
            BlockPos.CODEC.fieldOf("pos").forGetter(HomeData::getPos)
    ).apply(instance, HomeData::new));

    private final ResourceKey<Level> level;
    private final BlockPos pos;

    public HomeData(ResourceKey<Level> level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ResourceKey<Level> getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }
}
