// Stand-in for Minecraft's PlayerList: the online players, log-in, respawn (with copy-on-death attachments) and broadcasts.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.jspecify.annotations.Nullable;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players);
    }

    public @Nullable ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : players) {
            if (player.getName().getString().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** The player joins its level and the list, then PlayerLoggedInEvent is posted. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** A new player takes the old one's place at its spawn level; attachments that copy on death (all, if not a death) come along. */
    public ServerPlayer respawn(ServerPlayer old, boolean keepAllPlayerData) {
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, old.getName().getString());
        player.permissionLevel = old.permissionLevel;
        player.setGameMode(old.gameMode());
        player.copyAttachmentsFrom(old, !keepAllPlayerData);
        if (keepAllPlayerData) {
            player.getInventory().replaceWith(old.getInventory());
        }
        old.remove(Entity.RemovalReason.DISCARDED);
        players.set(players.indexOf(old), player);
        level.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepAllPlayerData));
        return player;
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        players.forEach(player -> player.sendSystemMessage(message, overlay));
    }
}
