/*
 * Tracks which players have been rewarded, as UUIDs kept in insertion order and capped at 128
 * entries. The codec reads and writes that set under rewarded_players and treats a missing or bad
 * field as an empty set. Adding a player marks the data dirty, but replacing the contents through
 * set does not.
 */
package com.drarivex.belgies_utility.common.event.entity.testCore;

import com.google.common.annotations.VisibleForTesting;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.world.entity.player.Player;

public class CorePlayerData {
    static final String TAG_NAME = "core_data";
    public static final Codec<CorePlayerData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            UUIDUtil.CODEC_LINKED_SET.lenientOptionalFieldOf("rewarded_players", Set.of()).forGetter(data -> data.rewardedPlayers)
                    )
                    .apply(instance, CorePlayerData::new)
    );
    /**
     * The linked set keeps insertion order, which is what lets the cap evict the oldest UUID
     * first.
     */
    private final Set<UUID> rewardedPlayers = new ObjectLinkedOpenHashSet<>();
    boolean isDirty;

    CorePlayerData(Set<UUID> uuids) {
        this.rewardedPlayers.addAll(uuids);
    }

    public CorePlayerData() {
    }

    public Set<UUID> getRewardedPlayers() {
        // Returns the live set, so changes made by callers alter this data without marking it
        // dirty.
        return this.rewardedPlayers;
    }

    public boolean hasRewardedPlayer(Player player) {
        return this.rewardedPlayers.contains(player.getUUID());
    }

    @VisibleForTesting
    public void addToRewardedPlayers(Player player) {
        this.rewardedPlayers.add(player.getUUID());
        // Worked case: with 128 stored, adding a new UUID makes 129, and the first-inserted UUID
        // is removed to return to 128. Re-adding a known player keeps the size, evicts nothing,
        // and still marks the data changed.
        if (this.rewardedPlayers.size() > 128) {
            Iterator<UUID> iterator = this.rewardedPlayers.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }

        this.markChanged();
    }

    public void set(CorePlayerData data) {
        // Clears then copies, so the result holds exactly the other data's UUIDs in its order, and
        // the dirty flag is left as it was.
        this.rewardedPlayers.clear();
        this.rewardedPlayers.addAll(data.rewardedPlayers);
    }

    private void markChanged() {
        this.isDirty = true;
    }
}
