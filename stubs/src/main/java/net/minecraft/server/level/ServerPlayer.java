// Stand-in for Minecraft's ServerPlayer: keeps every message it receives, its permission level, game mode, open menu, boss bars and tab-list name.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.jspecify.annotations.Nullable;

public class ServerPlayer extends Player {
    /** Stand-in hook: told of every menu a player opens (the client host opens the matching screen). */
    public static MenuListener menuListener = (player, menu, title) -> {
    };

    /** Every message received (system, command feedback, overlay), in order. */
    public final List<Component> received = new ArrayList<>();
    /** The overlay (action bar) messages among them. */
    public final List<Component> overlay = new ArrayList<>();
    /** The boss bars shown to this player. */
    public final List<ServerBossEvent> bossEvents = new ArrayList<>();
    public int permissionLevel;
    private final MinecraftServer server;
    private GameType gameMode = GameType.SURVIVAL;
    private @Nullable Component tabListDisplayName;
    private int containerCounter;

    /** Offline-mode player: the UUID follows from the name, as on a server without accounts. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        received.add(message);
        if (overlay) {
            this.overlay.add(message);
        }
    }

    @Override
    public void sendOverlayMessage(Component message) {
        sendSystemMessage(message, true);
    }

    @Override
    public int getPermissionLevel() {
        return permissionLevel;
    }

    public GameType gameMode() {
        return gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    /** The player as a command source: replies come to this player, with its permission level. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this::sendSystemMessage, server, level(), position(), this, permissionLevel, getName());
    }

    /** Builds the provider's menu with the next container id and makes it the open one. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        menuListener.opened(this, menu, provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    /** Asks handlers of PlayerEvent.TabListNameFormat for the name shown in the tab list. */
    public void refreshTabListName() {
        tabListDisplayName = NeoForge.EVENT_BUS.post(new PlayerEvent.TabListNameFormat(this)).getDisplayName();
    }

    /** Null shows the plain name. */
    public @Nullable Component getTabListDisplayName() {
        return tabListDisplayName;
    }

    @FunctionalInterface
    public interface MenuListener {
        void opened(ServerPlayer player, AbstractContainerMenu menu, Component title);
    }
}
