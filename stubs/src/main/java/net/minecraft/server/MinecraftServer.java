// Stand-in for Minecraft's MinecraftServer: levels, players, commands, game rules and chat; tick() runs one game tick in the game's order.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    public int tickCount;
    /** What the console source received. */
    public final List<Component> consoleMessages = new ArrayList<>();
    private final Path worldDir;
    private final RegistryAccess registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private final GameRules gameRules = new GameRules();
    private Difficulty difficulty = Difficulty.NORMAL;

    /** The world folder holds the levels' saved data (overworld in data/, others in dimensions/ns/path/data/). */
    public MinecraftServer(Path worldDir, RegistryAccess registryAccess) {
        this.worldDir = worldDir;
        this.registryAccess = registryAccess;
    }

    /** Stand-in only: the host adds each dimension's level before the server starts. */
    public ServerLevel createLevel(ResourceKey<Level> dimension) {
        Path dataFolder = dimension.equals(Level.OVERWORLD) ? worldDir.resolve("data")
                : worldDir.resolve("dimensions").resolve(dimension.identifier().getNamespace()).resolve(dimension.identifier().getPath()).resolve("data");
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key, dataFolder));
    }

    /** ServerTickEvent.Pre, each level (entities, block entities), each player (PlayerTickEvent Pre/Post), ServerTickEvent.Post. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        tickCount++;
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.tick();
        }
        for (ServerPlayer player : playerList.getPlayers()) {
            player.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public @Nullable ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public Commands getCommands() {
        return commands;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** The console: permission level 4, replies kept in consoleMessages. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(consoleMessages::add, this, overworld(), Vec3.ZERO, null, 4, Component.literal("Server"));
    }

    /** A typed chat line: ServerChatEvent, then, unless cancelled, chat.type.text to every player. */
    public void chat(ServerPlayer sender, String text) {
        ServerChatEvent event = NeoForge.EVENT_BUS.post(new ServerChatEvent(sender, text, Component.literal(text)));
        if (!event.isCanceled()) {
            playerList.broadcastSystemMessage(Component.translatable("chat.type.text", sender.getDisplayName(), event.getMessage()), false);
        }
    }

    /** Writes every level's dirty saved data. */
    public void saveAllChunks() {
        levels.values().forEach(level -> level.getDataStorage().saveAndJoin());
    }
}
