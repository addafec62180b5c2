/*
 * Runs the mod's chat commands as players and as the console on a server started from a fresh game
 * directory. Its config points the webhook URLs at a loopback server, so every post can be read
 * back. Tests cover /pvp, /home across death and restart, /report escaping and timeouts, /log_shop
 * and /remove_logged_shop, /mute and /unmute, /checkinv slot mapping, and permission and argument
 * errors. start must run before webhook or posts are used, and stopWebhook closes the loopback
 * server after every test.
 */
package com.drarivex.belgies_utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarivex.belgies_utility.common.checkInventory.CheckInventoryMenu;
import com.drarivex.belgies_utility.common.utility.keepInventory.MutedPlayers;
import com.drarivex.belgies_utility.common.utility.keepInventory.ToggleKeepInventory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The commands the mod registers, typed by players (and the console) on a started game. */
class CommandsTest {
    /**
     * A shop at 10 64 -3 selling two items at costs 5 and 1000000; the posted listing is checked
     * against exactly this input.
     */
    private static final String SHOP = "/log_shop Alex 10 64 -3 belgies_utility:land_claimer 5 belgies_utility:glider 1000000";

    @TempDir
    Path gameDir;

    private LoopbackWebhook webhook;
    private List<String> posts;

    /** Webhooks go to a loopback server (report ones only if reportHook); then the mod loads and the server starts. */
    private MinecraftServer start(boolean reportHook, String... players) throws IOException {
        // A new loopback server for each test; posts records each request as its path, a space,
        // then the body.
        webhook = new LoopbackWebhook();
        posts = webhook.posts;
        String base = webhook.url();
        Files.createDirectories(gameDir.resolve("config"));
        // When reportHook is false the report URL is empty, so reports have nowhere to post. The
        // shop and log hooks are always set under the same base URL.
        Files.writeString(gameDir.resolve("config/belgies_utility-common.toml"), """
                [Commands]
                webhook_url = "%s"
                shop_webhook_url = "%s/shop"
                log_webhook_url = "%s/log"
                """.formatted(reportHook ? base + "/report" : "", base, base));
        return StandInHost.load(gameDir, false).startServer(players);
    }

    @AfterEach
    void stopWebhook() {
        // Every test calls start first, so webhook is set by the time this runs.
        webhook.close();
    }

    private static ServerPlayer player(MinecraftServer server, String name) {
        // Returns null when no player of that name is online.
        return server.getPlayerList().getPlayerByName(name);
    }

    private static void type(ServerPlayer player, String line) {
        // The line keeps its slash and runs with the player's own command source, so that player's
        // permission level applies.
        player.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    private static List<String> texts(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }

    private static String last(ServerPlayer player) {
        // The newest chat message the server sent to the player.
        return player.received.getLast().getString();
    }

    /** The player saved and read back into a new player object, as a restart does. */
    private static ServerPlayer saveAndLoad(MinecraftServer server, ServerPlayer player) {
        ValueOutput output = ValueOutput.create(server.registryAccess());
        player.saveWithoutId(output);
        // A new player object, so only what save and load carry over can survive.
        ServerPlayer loaded = new ServerPlayer(server, server.overworld(), player.getName().getString());
        loaded.load(new ValueInput(output.buildResult(), server.registryAccess()));
        return loaded;
    }

    @Test
    void pvpFlipsTheFlagAndTheTabName() throws IOException {
        ServerPlayer alex = player(start(true, "Alex"), "Alex");
        // The tab name shows the PVP state as a suffix, off by default.
        assertEquals("Alex [PVP OFF]", alex.getTabListDisplayName().getString());

        type(alex, "/pvp");
        assertTrue(alex.getData(ToggleKeepInventory.PVP_TOGGLE.get()).getEnabled());
        assertEquals("PVP is ENABLED", last(alex));
        assertEquals("Alex [PVP ON]", alex.getTabListDisplayName().getString());

        type(alex, "/pvp");
        assertFalse(alex.getData(ToggleKeepInventory.PVP_TOGGLE.get()).getEnabled());
        assertEquals("PVP is DISABLED", last(alex));
        assertEquals("Alex [PVP OFF]", alex.getTabListDisplayName().getString());
    }

    @Test
    void homeTakesThePlayerBackAfterDeathAndARestart() throws IOException {
        MinecraftServer server = start(true, "Alex");
        ServerPlayer alex = player(server, "Alex");
        Vec3 start = alex.position();
        // With no home set, the player is told so and does not move.
        type(alex, "/home");
        assertEquals("No Home Found!", last(alex));
        assertEquals(start, alex.position());

        // Home is set in the Nether at 10.3, 64, -5.7, which lies in block 10, 64, -6.
        alex.teleport(new TeleportTransition(server.getLevel(Level.NETHER), new Vec3(10.3, 64, -5.7), Vec3.ZERO, 0, 0, TeleportTransition.DO_NOTHING));
        type(alex, "/set_home");
        // A respawn puts the player back in the overworld, and save and load then stand in for a
        // restart.
        ServerPlayer again = saveAndLoad(server, server.getPlayerList().respawn(alex, false));
        assertEquals(Level.OVERWORLD, again.level().dimension());

        type(again, "/home");
        assertEquals("Teleporting Home", last(again));
        assertEquals(Level.NETHER, again.level().dimension());
        // The home is kept as a block position and /home lands on its centre: 10 + 0.5, 64 + 0.5,
        // -6 + 0.5 = -5.5.
        assertEquals(new Vec3(10.5, 64.5, -5.5), again.position());
    }

    @Test
    void reportsPostEscapedJsonAndThankTheReporter() throws IOException {
        MinecraftServer server = start(true, "Alex", "Bob");
        ServerPlayer alex = player(server, "Alex");

        // The quotes and the backslash must reach the JSON escaped, as \" and \\.
        type(alex, "/report Bug the \"door\" is \\ stuck");
        type(alex, "/report Player Bob took my sheep");
        // ~ takes the player's current block Y, as the expected location below shows.
        type(alex, "/report BlockPos 1 ~ -3 lava everywhere");

        // The posts are passed as the failure message so a mismatch shows what was sent.
        assertEquals(3, posts.size(), posts.toString());
        assertTrue(posts.get(0).startsWith("/report {\"content\": \"**New Bug Report**\\n**Reporter**: Alex\\n"
                + "**Reason**: the \\\"door\\\" is \\\\ stuck\\n**Time**: "), posts.get(0));
        assertTrue(posts.get(1).contains("**New Player Report**\\n**Reporter**: Alex\\n**Reported**: Bob\\n**Reason**: took my sheep\\n"), posts.get(1));
        BlockPos at = new BlockPos(1, alex.blockPosition().getY(), -3);
        assertTrue(posts.get(2).contains("**Reason**: lava everywhere\\n**Location**: " + at + "\\n"), posts.get(2));
        assertEquals(3, texts(alex.received).stream().filter(t -> t.startsWith("The Report has been Noted, ")).count());

        // Mentions in the reason are sent unchanged as text.
        type(alex, "/report Bug @everyone @here <@&42> lag");
        assertTrue(posts.get(3).contains("**Reason**: @everyone @here <@&42> lag\\n"), posts.get(3));
        // Every post ends with an empty allowed_mentions parse list.
        assertTrue(posts.get(3).endsWith("\", \"allowed_mentions\": {\"parse\": []}}"), posts.get(3));
    }

    @Test
    void reportToAWebhookThatNeverAnswersGivesUpAndStillAnswers() throws IOException {
        ServerPlayer alex = player(start(false, "Alex"), "Alex");
        // A socket with a backlog of 1 accepts the connection but never answers. The URL is set
        // after start, so only this test's report goes there.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Config.WEBHOOK_URL.set("http://127.0.0.1:" + silent.getLocalPort());

            // The command must give up on the silent server and return within 30 seconds.
            assertTimeoutPreemptively(Duration.ofSeconds(30), () -> type(alex, "/report Bug lag"));
        }
        // The reporter is thanked even though the post never completed.
        assertTrue(last(alex).startsWith("The Report has been Noted, "));
    }

    @Test
    void reportWithoutWebhookPostsNothingButStillAnswers() throws IOException {
        // Started with an empty report URL, so nothing is posted.
        ServerPlayer alex = player(start(false, "Alex"), "Alex");

        type(alex, "/report Bug lag");

        assertEquals(List.of(), posts);
        assertTrue(last(alex).startsWith("The Report has been Noted, "));
    }

    @Test
    void logShopPostsTheListingOnce() throws IOException {
        ServerPlayer alex = player(start(true, "Alex"), "Alex");

        type(alex, SHOP);
        assertEquals(List.of("/shop {\"content\": \"Alex's Shop\\n\\n**Shop Location**: \\n- X: 10 Y: 64 Z: -3\\n\\n"
                + "**Selling**:\\n- Land Claimer - Cost: 5\\n- Glider - Cost: 1000000\\n\", \"allowed_mentions\": {\"parse\": []}}"), posts);
        // The persistent logged_shop flag limits each player to one logged shop.
        assertTrue(alex.getPersistentData().getBooleanOr("logged_shop", false));
        assertEquals("Your Shop has been Logged within Discord", last(alex));

        // A second listing is refused with a red message, and no new post is sent.
        type(alex, SHOP);
        assertEquals(1, posts.size());
        assertEquals("§cYou have already logged a shop", last(alex));
    }

    @Test
    void removeLoggedShopLetsThePlayerLogAgain() throws IOException {
        MinecraftServer server = start(true, "Admin", "Alex");
        ServerPlayer admin = player(server, "Admin");
        ServerPlayer alex = player(server, "Alex");
        // Permission level 2 is given, which is enough for /remove_logged_shop here.
        admin.permissionLevel = 2;
        type(alex, SHOP);

        type(admin, "/remove_logged_shop Alex");
        assertEquals("Removed Alex's Logged Shop", last(admin));
        // The default is true, so this passes only if the flag is stored as false, not merely
        // missing.
        assertFalse(alex.getPersistentData().getBooleanOr("logged_shop", true));

        type(alex, SHOP);
        assertEquals(2, posts.size());
        assertEquals("Your Shop has been Logged within Discord", last(alex));
    }

    @Test
    void muteLastsUntilUnmuteAndOutlivesDeathAndRestart() throws IOException {
        MinecraftServer server = start(true, "Alex", "Bob", "Op");
        ServerPlayer alex = player(server, "Alex");
        ServerPlayer bob = player(server, "Bob");
        ServerPlayer op = player(server, "Op");
        // Level 4 makes this player receive the notice that a mute happened.
        op.permissionLevel = 4;

        type(alex, "/mute Bob");
        assertEquals("Muted Bob", last(alex));
        // The operator sees who muted whom.
        assertEquals("[Alex: Muted Bob]", last(op));
        ServerPlayer respawned = server.getPlayerList().respawn(alex, false);
        // The mute survives both the respawn and save and load.
        assertTrue(MutedPlayers.isPlayerMutedBy(saveAndLoad(server, respawned), bob.getUUID()));

        type(respawned, "/unmute Bob");
        assertEquals("Unmuted Bob", last(respawned));
        assertFalse(MutedPlayers.isPlayerMutedBy(respawned, bob.getUUID()));

        // Muting yourself is refused, and no mute entry is added.
        type(respawned, "/mute Alex");
        assertEquals("You can't mute yourself.", last(respawned));
        assertFalse(MutedPlayers.isPlayerMutedBy(respawned, respawned.getUUID()));
    }

    @Test
    void checkinvMirrorsTheTargetsInventoryBothWays() throws IOException {
        MinecraftServer server = start(true, "Admin", "Bob");
        ServerPlayer admin = player(server, "Admin");
        ServerPlayer bob = player(server, "Bob");
        admin.permissionLevel = 3;
        bob.getInventory().setItem(0, new ItemStack(Items.DIAMOND));
        bob.getInventory().setItem(9, new ItemStack(Items.STICK));
        bob.getEnderChestInventory().setItem(0, new ItemStack(Items.PAPER));
        admin.getInventory().setItem(0, new ItemStack(BelgiesUtilityMod.GLIDER.get()));

        type(admin, "/checkinv Bob");
        CheckInventoryMenu menu = assertInstanceOf(CheckInventoryMenu.class, admin.containerMenu);
        // Slot layout, traced from the asserts: 5..31 hold Bob's slots 9..35, 32..40 his hotbar,
        // 41..67 his ender chest, and 68..103 the admin's own inventory, with the admin's hotbar
        // starting at 95.
        assertEquals(104, menu.slots.size());
        // Bob's slot 9 appears at menu slot 5.
        assertEquals(Items.STICK, menu.getSlot(5).getItem().getItem());
        assertEquals(Items.DIAMOND, menu.getSlot(32).getItem().getItem());
        assertEquals(Items.PAPER, menu.getSlot(41).getItem().getItem());
        assertEquals(BelgiesUtilityMod.GLIDER.get(), menu.getSlot(95).getItem().getItem());

        // Picks up Bob's diamond. Slot 0 does not take it, so it stays carried.
        menu.clicked(32, 0, ClickType.PICKUP, admin);
        menu.clicked(0, 0, ClickType.PICKUP, admin);
        assertEquals(Items.DIAMOND, menu.getCarried().getItem());
        // Placing at 68 puts it in the admin's slot 9 and leaves Bob's slot 0 empty: clicks change
        // the real inventories.
        menu.clicked(68, 0, ClickType.PICKUP, admin);
        assertTrue(bob.getInventory().getItem(0).isEmpty());
        assertEquals(Items.DIAMOND, admin.getInventory().getItem(9).getItem());

        // The glider placed at menu slot 1 lands in Bob's inventory slot 38.
        menu.clicked(95, 0, ClickType.PICKUP, admin);
        menu.clicked(1, 0, ClickType.PICKUP, admin);
        assertEquals(BelgiesUtilityMod.GLIDER.get(), bob.getInventory().getItem(38).getItem());

        // The menu stays valid while the target's player object is live.
        assertTrue(menu.stillValid(admin));
        // After Bob respawns, the menu no longer counts as valid for the admin.
        server.getPlayerList().respawn(bob, false);
        assertFalse(menu.stillValid(admin));
    }

    @Test
    void consoleCannotTogglePvp() throws IOException {
        MinecraftServer server = start(true, "Alex");

        // The console is not a player, so /pvp fails and no player's flag changes.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/pvp");

        assertEquals(List.of("A player is required to run this command here"), texts(server.consoleMessages));
        assertFalse(player(server, "Alex").getData(ToggleKeepInventory.PVP_TOGGLE.get()).getEnabled());
    }

    @Test
    void zeroCostIsRefused() throws IOException {
        ServerPlayer alex = player(start(true, "Alex"), "Alex");

        // A cost of 0 fails the argument's minimum of 1 while parsing, so no post is sent and no
        // flag is set.
        type(alex, "/log_shop Alex 0 64 0 minecraft:stick 0");

        assertEquals(List.of("Integer must not be less than 1, found 0", "...aft:stick 0<--[HERE]"), texts(alex.received));
        assertEquals(List.of(), posts);
        assertFalse(alex.getPersistentData().getBooleanOr("logged_shop", false));
    }

    @Test
    void adminCommandsAreHiddenFromOrdinaryPlayers() throws IOException {
        MinecraftServer server = start(true, "Alex", "Bob");
        ServerPlayer alex = player(server, "Alex");

        // An ordinary player cannot see the admin commands: each reports an unknown command, and
        // no menu opens.
        type(alex, "/checkinv Bob");
        type(alex, "/remove_logged_shop Bob");

        assertEquals(List.of("Unknown or incomplete command, see below for error", "checkinv Bob<--[HERE]",
                "Unknown or incomplete command, see below for error", "remove_logged_shop Bob<--[HERE]"), texts(alex.received));
        assertNull(alex.containerMenu);
    }
}
