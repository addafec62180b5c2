// Stand-in for Minecraft's ClientGamePacketListener: the client side a game packet is meant for.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
