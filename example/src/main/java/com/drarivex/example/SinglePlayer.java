/*
 * Runs an interactive single-player session: starts the server and client through StandInHost,
 * then turns each stdin line into ticks, key presses, widget clicks, console or player commands,
 * or chat. After every line it prints the messages that are new since the last print, and it
 * reports a screen when one opens. A per-list count in SEEN lets print show only new entries each
 * time. A failing line prints its exception, and the loop goes on to the next line.
 */
package com.drarivex.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInHost;

/**
 * The host's part of a single-player game: loads the mod (common and client) through the stand-in loader,
 * starts the integrated server with the given players, then reads lines from stdin (see README).
 */
public class SinglePlayer {
    /**
     * Keyed by list identity, not equality, so two message lists with equal contents keep separate
     * counts of how many entries were already printed.
     */
    private static final Map<List<Component>, Integer> SEEN = new IdentityHashMap<>();

    public static void main(String[] args) throws Exception {
        StandInHost host = StandInHost.load(Path.of("run"), true);
        // With no arguments, one player named Player joins.
        MinecraftServer server = host.startServer(args.length > 0 ? args : new String[] {"Player"});
        Minecraft mc = Minecraft.getInstance();
        // The first player sends bare lines, and say falls back to this player.
        ServerPlayer first = server.getPlayerList().getPlayers().getFirst();
        // Tracks the last screen reported, so a screen is printed once when it appears rather than
        // after every line.
        Screen shown = mc.screen;
        print(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Ends on end of input or the line quit.
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            // The split is limited to 2 parts, so the argument keeps its spaces; a command word
            // with no argument throws on parts[1], and the catch below prints that.
            String[] parts = line.trim().split(" ", 2);
            try {
                switch (parts[0]) {
                    case "tick" -> {
                        // Each step advances the server and then the client, in that order.
                        for (int i = Integer.parseInt(parts[1]); i > 0; i--) {
                            server.tick();
                            mc.tick();
                        }
                    }
                    case "key" -> {
                        // GLFW's codes for letter and digit keys are their upper-case characters (GLFW_KEY_K is 'K').
                        KeyMapping.click(parts[1].toUpperCase().charAt(0));
                        mc.tick();
                    }
                    // Clicks the open screen's widget whose label is given; with no screen open
                    // this throws and is printed.
                    case "click" -> mc.screen.clickWidget(parts[1]);
                    case "console" -> server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), parts[1]);
                    case "as" -> {
                        // For as NAME TEXT, a TEXT starting with a slash runs as that player's
                        // command, and anything else is that player's chat.
                        String[] rest = parts[1].split(" ", 2);
                        ServerPlayer player = server.getPlayerList().getPlayerByName(rest[0]);
                        if (rest[1].startsWith("/")) {
                            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), rest[1]);
                        } else {
                            server.chat(player, rest[1]);
                        }
                    }
                    case "say" -> {
                        String[] rest = parts[1].split(" ", 2);
                        // For say Alex hi, Alex says hi; when the first word names no online
                        // player, or there is no second word, the first player says the whole
                        // text.
                        ServerPlayer player = rest.length > 1 ? server.getPlayerList().getPlayerByName(rest[0]) : null;
                        server.chat(player != null ? player : first, player != null ? rest[1] : parts[1]);
                    }
                    default -> {
                        // Lines that match no command word go to the first player: a leading slash
                        // runs a command, anything else is chat.
                        if (line.startsWith("/")) {
                            server.getCommands().performPrefixedCommand(first.createCommandSourceStack(), line);
                        } else {
                            server.chat(first, line);
                        }
                    }
                }
            } catch (Exception e) {
                // The error is printed with a leading !, and the next line is still read.
                System.out.println("! " + e);
            }
            print(server);
            // Reports only a change to a non-null screen, so closing a screen prints nothing.
            if (mc.screen != shown && mc.screen != null) {
                System.out.println("Screen " + mc.screen.getClass().getSimpleName() + ": " + mc.screen.widgetLabels()
                        + (mc.screen instanceof AbstractContainerScreen<?> menu ? ", " + menu.getMenu().slots.size() + " slots" : ""));
            }
            shown = mc.screen;
        }
    }

    /** Prints every message each player (and the console) received since the last call. */
    private static void print(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            String name = player.getName().getString();
            // Chat and command lines in full; of the action bar (overlay) only the latest, as the game shows it.
            List<Component> chat = player.received.stream().filter(m -> !player.overlay.contains(m)).toList();
            show("[" + name + "] ", player.received, chat);
            // Only the newest action-bar entry is eligible, and show still prints it only if it
            // arrived since the last call.
            List<Component> latest = player.overlay.isEmpty() ? List.of() : List.of(player.overlay.getLast());
            show("[" + name + " action bar] ", player.overlay, latest);
        }
        // Console messages are all printed as they arrive.
        show("[Server] ", server.consoleMessages, server.consoleMessages);
    }

    /** Prints the ones of {@code shown} that came into {@code messages} since the last call. */
    private static void show(String prefix, List<Component> messages, List<Component> shown) {
        // Starts at the count stored by the last call, or 0 on the first: with 3 entries seen and
        // 5 now, entries 3 and 4 are fresh.
        List<Component> fresh = messages.subList(SEEN.getOrDefault(messages, 0), messages.size());
        // Matches by identity, so an earlier message with the same text is not printed again.
        shown.stream().filter(m -> fresh.stream().anyMatch(f -> f == m)).forEach(m -> System.out.println(prefix + m.getString()));
        SEEN.put(messages, messages.size());
    }
}
