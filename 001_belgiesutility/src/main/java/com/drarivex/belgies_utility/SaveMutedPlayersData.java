/*
 * Keeps a per-server record of which players each player has muted, and persists it with the world
 * save. get() fetches or creates the one instance from overworld storage through factory(), which
 * gives an empty instance for new data or uses load() on stored NBT. mutePlayer and unmutePlayer
 * change the map and mark it dirty so that save() writes it back; isMuted only reads.
 */
package com.drarivex.belgies_utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class SaveMutedPlayersData extends SavedData {
    private static final String DATA_NAME = "muted_players";
    /**
     * Keyed by the muting player's UUID; each set holds the UUIDs that player has muted.
     */
    private final Map<UUID, Set<UUID>> mutedPlayers = new HashMap<>();

    /**
     * Returns the live map, so edits made through it are saved only if setDirty is called
     * afterwards.
     */
    public Map<UUID, Set<UUID>> getMutedPlayers() {
        return mutedPlayers;
    }

    public void mutePlayer(UUID muter, UUID target) {
        mutedPlayers.computeIfAbsent(muter, k -> new HashSet<>()).add(target);
        setDirty();
    }

    public void unmutePlayer(UUID muter, UUID target) {
        // A muter with no entry gets an empty set here, which save() then writes as an entry with
        // an empty targets list.
        mutedPlayers.computeIfAbsent(muter, k -> new HashSet<>()).remove(target);
        setDirty();
    }

    public boolean isMuted(UUID muter, UUID target) {
        // Unknown muters read as an empty set, so the result is false and no entry is created.
        return mutedPlayers.getOrDefault(muter, Collections.emptySet()).contains(target);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag list = new ListTag();
        mutedPlayers.forEach((muter, targets) -> {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("muter", muter);
            ListTag targetsList = new ListTag();
            for (UUID t : targets) {
                CompoundTag tTag = new CompoundTag();
                tTag.putUUID("target", t);
                targetsList.add(tTag);
            }
            entry.put("targets", targetsList);
            list.add(entry);
        });
        tag.put("muted_players", list);
        return tag;
    }

    public static SaveMutedPlayersData load(CompoundTag tag) {
        SaveMutedPlayersData data = new SaveMutedPlayersData();
        ListTag list = tag.getList("muted_players", 10); // 10 = CompoundTag
        for (Tag t : list) {
            CompoundTag entry = (CompoundTag) t;
            UUID muter = entry.getUUID("muter");
            Set<UUID> targets = new HashSet<>();
            ListTag targetsList = entry.getList("targets", 10);
            for (Tag sub : targetsList) {
                CompoundTag subEntry = (CompoundTag) sub;
                targets.add(subEntry.getUUID("target"));
            }
            // A repeated muter entry replaces the earlier one.
            data.mutedPlayers.put(muter, targets);
        }
        return data;
    }

    public static SavedData.Factory<SaveMutedPlayersData> factory() {
        return new SavedData.Factory<>(SaveMutedPlayersData::new, (nbt, lookup) -> load(nbt), null);
    }

    public static SaveMutedPlayersData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(factory(), DATA_NAME);
    }
}
