/*
 * Carries a dimension key and a block position from the client's warp screen to the server, which
 * teleports the sending player there. The stream codec writes the key and then the position, and
 * reads them back in the same order. handleTeleport accepts only the targets that isWarpTarget
 * lists. It then allows the teleport only when the TELEPORT_COUNTDOWN value is exactly 0.
 */
package com.drarivex.belgies_utility.common.warpScreen;

import com.drarivex.belgies_utility.common.utility.keepInventory.TeleportCooldownData;
import com.drarivex.belgies_utility.common.utility.keepInventory.ToggleKeepInventory;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TeleportPayload(ResourceKey<Level> level, BlockPos targetPos) implements CustomPacketPayload {
    public static final Type<TeleportPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("belgies_utility", "teleport_packet")
    );

    public static final StreamCodec<ByteBuf, TeleportPayload> STREAM_CODEC = StreamCodec.composite(
            ResourceKey.streamCodec(Registries.DIMENSION),
            TeleportPayload::level,
            BlockPos.STREAM_CODEC,
            TeleportPayload::targetPos,
            TeleportPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleTeleport(final TeleportPayload payload, final IPayloadContext context) {
        // Payload handlers run off the main game thread, so the player and level work is queued
        // onto it.
        context.enqueueWork(() -> {

            Player player = context.player();
            if (!isWarpTarget(payload.level(), payload.targetPos())) {
                return;
            }
            // Only a cooldown of exactly 0 allows a teleport. The cooldown is set to 300 before
            // the move, so a second payload handled right after sees 300 and gets the waiting
            // message instead.
            if (player.hasData(ToggleKeepInventory.TELEPORT_COUNTDOWN) && player.getData(ToggleKeepInventory.TELEPORT_COUNTDOWN).getCooldown() == 0) {
                player.setData(ToggleKeepInventory.TELEPORT_COUNTDOWN, new TeleportCooldownData(300));

                BlockPos pos = payload.targetPos();
                // Looks up the key among the server's levels. A null result, for a dimension the
                // server lacks, ends the request without moving the player.
                ServerLevel targetLevel = player.level().getServer().getLevel(payload.level());
                if (targetLevel == null) {
                    return;
                }

                // The player lands at the block's center, so (195, -8, 236) becomes (195.5, -7.5,
                // 236.5). Velocity is zero and the player keeps the current yaw and pitch.
                player.teleport(new TeleportTransition(
                        targetLevel,
                        pos.getCenter(),
                        Vec3.ZERO,
                        player.getYRot(),
                        player.getXRot(),
                        TeleportTransition.DO_NOTHING
                ));
            } else {
                player.sendOverlayMessage(Component.literal("you can teleport in " + player.getData(ToggleKeepInventory.TELEPORT_COUNTDOWN).getCooldown()));
            }
        });
    }

    // Matches the warps offered by WarpsScreen
    private static boolean isWarpTarget(ResourceKey<Level> level, BlockPos pos) {
        if (level == null || pos == null) {
            return false;
        }
        if (level.equals(Level.OVERWORLD)) {
            return pos.equals(new BlockPos(195, -8, 236)) || pos.equals(new BlockPos(243, 8, 228));
        }
        return level.equals(ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("belgies_utility", "shopping_area")))
                && pos.equals(new BlockPos(0, 35, 0));
    }
}
