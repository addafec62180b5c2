/*
 * Keeps, per player, a set of UUIDs that player has muted, stored as the MUTE_DATA player
 * attachment registered in ToggleKeepInventory. The static helpers read the attachment from a
 * ServerPlayer, change its set in place, then write the same object back with setData. CODEC saves
 * the set as a list of UUID strings and rebuilds it on load.
 */
package com.drarivex.belgies_utility.common.utility.keepInventory;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class MutedPlayers {

    /**
     * Loading turns each string back into a UUID. A string that UUID.fromString rejects is
     * dropped, and duplicates collapse in the HashSet. Saving writes the set in HashSet order,
     * which is unspecified.
     */
    public static final Codec<MutedPlayers> CODEC = Codec.STRING.listOf()
            .xmap(
                    // deserialize
                    (strings) -> {
                        Set<UUID> uuids = new HashSet<>();
                        for (String s : strings) {
                            try {
                                uuids.add(UUID.fromString(s));
                            } catch (IllegalArgumentException e) {
                                // invalid UUIDs are skipped
                            }
                        }
                        return new MutedPlayers(uuids);
                    },

                    // serialize
                    (muteData) -> muteData.mutedPlayers.stream()
                            .map(UUID::toString)
                            .toList()
            );

    private final Set<UUID> mutedPlayers;

    public MutedPlayers() {
        this.mutedPlayers = new HashSet<>();
    }

    /**
     * Keeps the given set itself rather than a copy, so the set the codec builds becomes the live
     * state.
     */
    public MutedPlayers(Set<UUID> mutedPlayers) {
        this.mutedPlayers = mutedPlayers;
    }

    public boolean isMuted(UUID uuid) {
        return mutedPlayers.contains(uuid);
    }

    public void mute(UUID uuid) {
        mutedPlayers.add(uuid);
    }

    public void unmute(UUID uuid) {
        mutedPlayers.remove(uuid);
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller alter the stored mute list.
     */
    public static Set<UUID> getAllMuted(ServerPlayer commandSender) {
        MutedPlayers data = commandSender.getData(ToggleKeepInventory.MUTE_DATA);
        return data.mutedPlayers;
    }

    // Sets the mute data in the command sender
    public static void mutePlayerFor(ServerPlayer commandSender, java.util.UUID targetUuid) {
        MutedPlayers data = commandSender.getData(ToggleKeepInventory.MUTE_DATA);
        data.mute(targetUuid);
        commandSender.setData(ToggleKeepInventory.MUTE_DATA, data);
    }

    // Sets the mute data in the command sender
    public static void unmutePlayerFor(ServerPlayer commandSender, java.util.UUID targetUuid) {
        MutedPlayers data = commandSender.getData(ToggleKeepInventory.MUTE_DATA);
        data.unmute(targetUuid);
        commandSender.setData(ToggleKeepInventory.MUTE_DATA, data);
    }

    // Only checks the listener's mute data
    public static boolean isPlayerMutedBy(ServerPlayer listener, java.util.UUID senderUuid) {
        return listener.getData(ToggleKeepInventory.MUTE_DATA).isMuted(senderUuid);
    }
}
