/*
 * Home-location data attached to an item stack: a dimension key and a block position, with a Codec
 * for saving and a StreamCodec for network sync. When the stack is consumed, onConsume sends the
 * player, and any vehicle they ride, to the centre of that block in that dimension. It then
 * updates the stat, stack count, cooldown and durability. As a tooltip provider it lists the
 * dimension id and coordinates. TeleporterItem writes this component and relies on both roles.
 */
package com.drarivex.belgies_utility.common;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ConsumableListener;
import net.minecraft.world.item.component.TooltipProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public record HomeDataComponent(ResourceKey<Level> levelResourceKey, BlockPos pos) implements ConsumableListener, TooltipProvider {
    /**
     * The saved field names are level and pos, and existing saved stacks decode only under those
     * names.
     */
    public static final Codec<HomeDataComponent> CODEC = RecordCodecBuilder.create(
            i -> i.group(
                    ResourceKey.codec(Registries.DIMENSION).fieldOf("level").forGetter(HomeDataComponent::level),
                    BlockPos.CODEC.fieldOf("pos").forGetter(HomeDataComponent::pos)
            ).apply(i, HomeDataComponent::new)
    );

    /**
     * Returns at once on the client or for non-player entities, so the teleport and stack changes
     * run only on the server.
     */
    @Override
    public void onConsume(Level level, LivingEntity entity, ItemStack stack, Consumable consumable) {
        Player player = null;
        ServerLevel serverLevel = null;
        if (entity instanceof Player && level instanceof ServerLevel) {
            player = (Player) entity;
            serverLevel = (ServerLevel) level;
        } else {
            return;
        }

        // The vehicle and the player are teleported separately, both to the same point.
        if (player.isPassenger()) {
            // keep the vehicle, it is no longer reachable once the player dismounts
            Entity vehicle = player.getVehicle();
            player.stopRiding();
            // requireNonNull throws if the server has no level for the stored dimension key, which
            // stops the teleport.
            vehicle.teleport(
                    new TeleportTransition(
                            Objects.requireNonNull(serverLevel.getServer().getLevel(this.level())),
                            this.pos().getCenter(),
                            Vec3.ZERO,
                            player.getYRot(),
                            player.getXRot(),
                            TeleportTransition.DO_NOTHING
                    )
            );

        }

        // getCenter places the player in the block's middle, e.g. pos 10, 64, -3 gives 10.5, 64.5,
        // -2.5. Velocity is set to zero and facing is kept.
        player.teleport(
                new TeleportTransition(
                        Objects.requireNonNull(serverLevel.getServer().getLevel(this.level())),
                        this.pos().getCenter(),
                        Vec3.ZERO,
                        player.getYRot(),
                        player.getXRot(),
                        TeleportTransition.DO_NOTHING
                )
        );
        player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
        // A negative amount grows the stack by one for players without infinite materials.
        stack.consume(-1, player);
        // 200 ticks, ten seconds at 20 ticks per second.
        player.getCooldowns().addCooldown(stack, 200);
        // Costs one durability point on the hand that was used, and the stack is then written back
        // into that hand.
        stack.hurtAndBreak(1, player, player.getUsedItemHand());
        player.setItemInHand(player.getUsedItemHand(), stack);
    }

    /**
     * Adds a blank line, the dimension id, another blank line, then the coordinates as
     * toShortString gives them, e.g. 10, 64, -3.
     */
    @Override
    public void addToTooltip(Item.TooltipContext context, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag, DataComponentGetter componentGetter) {
        tooltipAdder.accept(Component.empty());
        tooltipAdder.accept(Component.literal("Dimension: " + this.level().identifier()));
        tooltipAdder.accept(Component.empty());
        tooltipAdder.accept(Component.literal("BlockPos: " + this.pos().toShortString()));
    }

    /**
     * The accessor is named level so the codecs can refer to it, and it returns the
     * levelResourceKey component.
     */
    public ResourceKey<Level> level() {
        return this.levelResourceKey;
    }


    public static final StreamCodec<RegistryFriendlyByteBuf, HomeDataComponent> STREAM_CODEC = StreamCodec.composite(
            ResourceKey.streamCodec(Registries.DIMENSION), HomeDataComponent::level,
            BlockPos.STREAM_CODEC, HomeDataComponent::pos,
            HomeDataComponent::new
    );


}
