// Stand-in for Minecraft's BlockTags: the block tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> BLOCKS_WIND_CHARGE_EXPLOSIONS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("blocks_wind_charge_explosions"));
}
