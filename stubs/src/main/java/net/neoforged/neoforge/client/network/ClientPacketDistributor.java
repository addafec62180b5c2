// Stand-in for NeoForge's client packet sender: the payload goes to the in-process server as the client's player.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        if (!(Minecraft.getInstance().player instanceof ServerPlayer player)) {
            throw new IllegalStateException("Not connected to a server");
        }
        PayloadRegistrar.receiveOnServer(payload, player);
    }
}
