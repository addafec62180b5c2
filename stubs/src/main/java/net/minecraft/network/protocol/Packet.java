// Stand-in for Minecraft's Packet: a message for a listener; nothing is sent over a network.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
