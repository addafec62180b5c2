/*
 * World saved data holding one tick countdown, saved through CODEC under the time_till_next_spawn
 * field. Callers decrease it, read it and reset it.
 */
package com.drarivex.belgies_utility.common;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class SeigeSpawnData extends SavedData {
    public static final Codec<SeigeSpawnData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("time_till_next_spawn").forGetter(m -> m.time_till_next_spawn)
    ).apply(i, SeigeSpawnData::new)
    );

    /**
     * Pairs the id with the no-arg factory for new data and with CODEC for loading.
     */
    public static final SavedDataType<SeigeSpawnData> TYPE = new SavedDataType<>(Identifier.withDefaultNamespace("time_till_next_spawn"),
            SeigeSpawnData::new, SeigeSpawnData.CODEC, DataFixTypes.SAVED_DATA_MAP_INDEX);

    /**
     * 20 × 60 × 100 = 120000 ticks, 100 minutes at 20 ticks per second; resetTimeLeft restores the
     * same value.
     */
    public int time_till_next_spawn = 20 * 60 * 100;
    /**
     * Marked dirty so a newly created instance is written at the next save; the codec constructor
     * does not mark it dirty.
     */
    public SeigeSpawnData() {
        this.setDirty();
    }
    public SeigeSpawnData(int timeTillNextSpawn) {
        time_till_next_spawn = timeTillNextSpawn;
    }
    public void decrease() {
        time_till_next_spawn--;
    }
    public int getTimeLeft() {
        return time_till_next_spawn;
    }

    public void resetTimeLeft() {
        time_till_next_spawn = 20 * 60 * 100;

    }
}
