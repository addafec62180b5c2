/*
 * Keeps one day counter in the Overworld's saved-data storage so boss-spawn logic can remember the
 * last day it spawned. get builds the instance through factory on first use and returns the stored
 * one afterwards; fromNbt and save read and write the counter under a single key. A fresh instance
 * starts at -1, while a loaded tag lacking the key reads as 0.
 */
package com.drarivex.belgies_utility.bossSpawner;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class CageSpawnerData extends SavedData {
    public long lastSpawnDay = -1;

    public static CageSpawnerData fromNbt(CompoundTag tag) {
        CageSpawnerData data = new CageSpawnerData();
        data.lastSpawnDay = tag.getLong("LastSpawnDay");
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        tag.putLong("LastSpawnDay", lastSpawnDay);
        return tag;
    }

    public long getLastSpawnDay() {
        return lastSpawnDay;
    }

    public void setLastSpawnDay(long day) {
        this.lastSpawnDay = day;
        // Marking the data dirty is what makes the world save write the new day.
        setDirty();
    }

    public static Factory<CageSpawnerData> factory() {
        return new Factory<>(
                CageSpawnerData::new,
                (tag, provider) -> CageSpawnerData.fromNbt(tag),
                null
        );
    }

    public static CageSpawnerData get(MinecraftServer server) {
        // Always stored in the Overworld
        return server.overworld().getDataStorage().computeIfAbsent(
                CageSpawnerData.factory(), "special_mob_spawn");
    }
}
