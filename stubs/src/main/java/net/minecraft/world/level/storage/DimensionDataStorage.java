// Stand-in for Minecraft's DimensionDataStorage: a level's saved data by type, read from and written to <id>.json files in its data folder.
package net.minecraft.world.level.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path dataFolder;
    private final HolderLookup.Provider registries;
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder, HolderLookup.Provider registries) {
        this.dataFolder = dataFolder;
        this.registries = registries;
    }

    /** The loaded data, else the data read from its file, else a new one from the type's constructor. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> read(type));
    }

    private <T extends SavedData> T read(SavedDataType<T> type) {
        Path file = file(type);
        if (!Files.exists(file)) {
            return type.constructor().get();
        }
        try {
            // Reads JSON through JsonOps and does not convert older data through the type's
            // DataFixTypes, unlike Minecraft, which keeps saved data in compressed NBT .dat files
            // and upgrades them on load.
            JsonElement json = JsonParser.parseString(Files.readString(file));
            return type.codec().parse(RegistryOps.create(JsonOps.INSTANCE, registries), json).getOrThrow();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes each dirty data to its file. */
    @SuppressWarnings("unchecked")
    public void saveAndJoin() {
        // Writes on the calling thread, one file after another, and returns only when every dirty
        // entry is written.
        cache.forEach((type, data) -> {
            if (data.isDirty()) {
                write((SavedDataType<SavedData>) type, data);
                data.setDirty(false);
            }
        });
    }

    private <T extends SavedData> void write(SavedDataType<T> type, T data) {
        JsonElement json = type.codec().encodeStart(RegistryOps.create(JsonOps.INSTANCE, registries), data).getOrThrow();
        try {
            Files.createDirectories(dataFolder);
            Files.writeString(file(type), GSON.toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path file(SavedDataType<?> type) {
        return dataFolder.resolve(type.id().getPath() + ".json");
    }
}
