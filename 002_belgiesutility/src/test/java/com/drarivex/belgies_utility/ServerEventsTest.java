/*
 * Runs the mod's server behaviour end to end. Each test can write a config file into a per-test
 * temporary directory. It then starts a server with named players through StandInHost and acts
 * through commands, chat, ticks, payloads and posted events. Finally it asserts on inventories,
 * messages, entities, blocks and saved data. Messages are checked through each player's received
 * and overlay lists, compared by their plain strings.
 */
package com.drarivex.belgies_utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarivex.belgies_utility.common.GameRulesRegistry;
import com.drarivex.belgies_utility.common.SeigeSpawnData;
import com.drarivex.belgies_utility.common.event.entity.CoreBulletEntity;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreEntity;
import com.drarivex.belgies_utility.common.warpScreen.TeleportPayload;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerEventsTest {
    /**
     * JUnit creates a new directory for each test, so config files and saves written by one test
     * are not seen by another.
     */
    @TempDir
    Path gameDir;

    /** Writes the owner's config lines (the rest gets defaults), then loads and starts. */
    private MinecraftServer start(String toml, String... players) throws IOException {
        // With null no file is written, so every option keeps its default.
        if (toml != null) {
            Files.createDirectories(gameDir.resolve("config"));
            // The file is written before StandInHost.load, so its values are in place when the
            // config is read at start.
            Files.writeString(gameDir.resolve("config/belgies_utility-common.toml"), toml);
        }
        return StandInHost.load(gameDir, false).startServer(players);
    }

    private static ServerPlayer player(MinecraftServer server, String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    private static void command(ServerPlayer player, String line) {
        // The command runs with the player's own command source, so the player's permission level
        // and identity apply, as the mute and pvp toggles need.
        player.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    private static List<String> texts(ServerPlayer player) {
        // This covers the player's whole message history since start, not only the latest
        // messages.
        return player.received.stream().map(Component::getString).toList();
    }

    /**
     * Sums over every slot, so 5 diamonds split into 3 and 2 still count as 5.
     */
    private static int count(ServerPlayer player, Item item) {
        int count = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            count += stack.is(item) ? stack.getCount() : 0;
        }
        return count;
    }

    private static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** Ticks until the player gets the text; returns the ticks it took. */
    private static int tickUntil(MinecraftServer server, ServerPlayer player, String text, int limit) {
        // Counting starts at 1, so the result is the number of ticks including the one that
        // brought the text: a message on the third tick gives 3.
        for (int i = 1; i <= limit; i++) {
            // Only messages added during this tick are checked, so an identical older message
            // cannot end the wait early.
            int seen = player.received.size();
            server.tick();
            if (player.received.subList(seen, player.received.size()).stream().anyMatch(c -> c.getString().equals(text))) {
                return i;
            }
        }
        throw new AssertionError("No \"" + text + "\" within " + limit + " ticks");
    }

    @Test
    void anEditOfTheConfigFileTakesEffect() throws IOException {
        // Diamonds are listed as banned but BannedItemsDeleted is false, so the diamond staying
        // after a tick shows that the edited option was read.
        MinecraftServer server = start("[Commands]\nBannedItemsDeleted = false\nitemList = [\"minecraft:diamond\"]\n", "Steve");
        ServerPlayer steve = player(server, "Steve");
        steve.getInventory().add(new ItemStack(Items.DIAMOND));
        tick(server, 1);
        assertEquals(1, count(steve, Items.DIAMOND));
    }

    @Test
    void chatReachesEveryoneButThoseWhoMutedTheSender() throws IOException {
        MinecraftServer server = start(null, "Alex", "Steve", "Bob");
        // Steve mutes Alex before Alex speaks, so only Steve should miss the line.
        command(player(server, "Steve"), "/mute Alex");
        server.chat(player(server, "Alex"), "hello");

        // Counts the copies rather than checking that the line is present, so a line delivered
        // twice to Bob also fails.
        assertEquals(1, texts(player(server, "Bob")).stream().filter("<Alex> hello"::equals).count());
        // The sender still sees its own message.
        assertTrue(texts(player(server, "Alex")).contains("<Alex> hello"));
        assertFalse(texts(player(server, "Steve")).contains("<Alex> hello"));
    }

    @Test
    void playerDamageToPlayersNeedsPvpOnBothSides() throws IOException {
        MinecraftServer server = start(null, "Alex", "Steve");
        ServerPlayer alex = player(server, "Alex");
        ServerPlayer steve = player(server, "Steve");
        ServerLevel level = server.overworld();
        // The bullet is created but never added to the level; it only serves as the direct cause
        // of the arrow damage source, with Alex as owner.
        CoreBulletEntity bullet = BelgiesUtilityMod.CORE_BULLET.get().create(level, EntitySpawnReason.EVENT);
        bullet.setOwner(alex);

        // Only Alex has toggled pvp, so both melee and projectile damage from Alex must be
        // refused, while generic damage with no player behind it still lands.
        command(alex, "/pvp");
        assertFalse(steve.hurtServer(level, steve.damageSources().playerAttack(alex), 1));
        assertFalse(steve.hurtServer(level, steve.damageSources().arrow(bullet, alex), 1));
        assertTrue(steve.hurtServer(level, steve.damageSources().generic(), 1));

        // Once Steve toggles too, both kinds of player damage go through.
        command(steve, "/pvp");
        assertTrue(steve.hurtServer(level, steve.damageSources().playerAttack(alex), 1));
        assertTrue(steve.hurtServer(level, steve.damageSources().arrow(bullet, alex), 1));
    }

    @Test
    void warpIsAcceptedAgainOnlyAfterTheCooldownRunsOut() throws IOException {
        MinecraftServer server = start(null, "Alex");
        ServerPlayer alex = player(server, "Alex");
        TeleportPayload warp = new TeleportPayload(Level.OVERWORLD, new BlockPos(195, -8, 236));

        // At tick 599 the warp is refused with 1 left; one tick later, at 600 ticks after start,
        // the same payload is accepted.
        tick(server, 599);
        PayloadRegistrar.receiveOnServer(warp, alex);
        assertEquals("you can teleport in 1", alex.received.getLast().getString());
        tick(server, 1);
        PayloadRegistrar.receiveOnServer(warp, alex);
        // The block position 195, -8, 236 becomes 195.5, -7.5, 236.5: half a block is added on
        // each axis.
        assertEquals(new Vec3(195.5, -7.5, 236.5), alex.position());
    }

    @Test
    void groundItemsOlderThanAMinuteAreSweptAfterWarnings() throws IOException {
        // The webhook starts before the server so its URL can be written into the config; the
        // /hook suffix is checked as the post's path below.
        LoopbackWebhook webhook = new LoopbackWebhook();
        MinecraftServer server = start("[Commands]\nlog_webhook_url = \"" + webhook.url() + "/hook\"\n", "Alex");
        ServerPlayer alex = player(server, "Alex");
        ServerLevel level = server.overworld();
        ItemEntity old = new ItemEntity(level, 0, 64, 0, new ItemStack(Items.STICK));
        level.addFreshEntity(old);

        // The sweep counter lives on across servers: the warning comes within one cycle.
        tickUntil(server, alex, "Ground Items will be removed in 5 Minutes", 18000);
        // 5400 ticks is 270 seconds at 20 ticks a second, the gap from the 5-minute warning to the
        // 30-second one (300 - 30 = 270).
        assertEquals(5400, tickUntil(server, alex, "Ground Items will be removed in 30 Seconds", 5400));
        // Added after the 30-second warning, this item is 600 ticks (30 s) old at the sweep, under
        // a minute, so it must stay while the older one goes.
        ItemEntity young = new ItemEntity(level, 0, 64, 0, new ItemStack(Items.STICK));
        level.addFreshEntity(young);
        // 600 ticks is the 30 seconds announced by the last warning.
        assertEquals(600, tickUntil(server, alex, "Removed 1 items in world minecraft:overworld", 600));

        assertTrue(old.isRemoved());
        assertFalse(young.isRemoved());
        webhook.close();
        // The post list is passed as the failure message, so a miss shows everything the webhook
        // received.
        assertTrue(webhook.posts.stream().anyMatch(p -> p.startsWith("/hook ") && p.contains("Removed 1 items in world minecraft:overworld")), webhook.posts.toString());
    }

    @Test
    void groundItemsStayWhenTheSweepIsOff() throws IOException {
        // With the sweep off, 18000 ticks (a full 15-minute cycle at 20 ticks a second) must pass
        // with no removal and no warning text.
        MinecraftServer server = start("[Commands]\nClearGroundItemsOnATimer = false\n", "Alex");
        ItemEntity item = new ItemEntity(server.overworld(), 0, 64, 0, new ItemStack(Items.STICK));
        server.overworld().addFreshEntity(item);
        tick(server, 18000);
        assertFalse(item.isRemoved());
        assertFalse(texts(player(server, "Alex")).stream().anyMatch(t -> t.contains("Ground Items")));
    }

    @Test
    void bannedItemsVanishFromPlayersWhoMayNotUseGameMasterBlocks() throws IOException {
        // The unknown id is listed next to a real one; the test expects it not to stop the
        // diamonds from being removed.
        MinecraftServer server = start("[Commands]\nitemList = [\"minecraft:diamond\", \"nosuchmod:thing\"]\n", "Alex", "Steve");
        ServerPlayer alex = player(server, "Alex");
        ServerPlayer steve = player(server, "Steve");
        // Alex gets both op level 4 and creative, which together meet vanilla's game-master-block
        // rule (creative plus permission level 2 or more).
        alex.permissionLevel = 4;
        alex.setGameMode(GameType.CREATIVE);
        for (ServerPlayer p : List.of(alex, steve)) {
            p.getInventory().add(new ItemStack(Items.DIAMOND, 5));
            p.getInventory().add(new ItemStack(Items.STICK));
        }
        tick(server, 1);

        assertEquals(5, count(alex, Items.DIAMOND));
        assertEquals(0, count(steve, Items.DIAMOND));
        // Items not on the list, such as the stick, stay.
        assertEquals(1, count(steve, Items.STICK));
    }

    @Test
    void renamingAPlayerHeadGivesAHeadOfThatPlayer() throws IOException {
        MinecraftServer server = start(null, "Alex");
        ServerPlayer alex = player(server, "Alex");

        // The left slot holds 3 heads and the right one is empty; the expected output is a single
        // head with a profile named after the new name, at a cost of 1.
        AnvilUpdateEvent renamed = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(Items.PLAYER_HEAD, 3), ItemStack.EMPTY, "Notch", 0, alex));
        assertTrue(renamed.getOutput().is(Items.PLAYER_HEAD));
        assertEquals(1, renamed.getOutput().getCount());
        assertEquals("Notch", renamed.getOutput().get(DataComponents.PROFILE).name().orElseThrow());
        assertEquals(1, renamed.getXpCost());

        // With anything in the right slot, no output is expected.
        AnvilUpdateEvent combined = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(new ItemStack(Items.PLAYER_HEAD), new ItemStack(Items.STICK), "Notch", 0, alex));
        assertTrue(combined.getOutput().isEmpty());
    }

    @Test
    void enteringTheEndFollowsTheGameRule() throws IOException {
        MinecraftServer server = start(null, "Alex");
        ServerPlayer alex = player(server, "Alex");
        TeleportTransition toEnd = new TeleportTransition(server.getLevel(Level.END), new Vec3(0, 64, 0), Vec3.ZERO, 0, 0, TeleportTransition.DO_NOTHING);

        // With the rule off, the teleport is refused and Alex stays in the overworld.
        server.getGameRules().set(GameRulesRegistry.ALLOW_ENTER_END.get(), false, server);
        alex.teleport(toEnd);
        assertEquals(Level.OVERWORLD, alex.level().dimension());

        server.getGameRules().set(GameRulesRegistry.ALLOW_ENTER_END.get(), true, server);
        alex.teleport(toEnd);
        assertEquals(Level.END, alex.level().dimension());
    }

    @Test
    void siegeCountdownSpawnsTheCoreAndSurvivesARestart() throws IOException {
        // The core spawn point is set to 10,70,-5 and the core's survive time to 600 ticks.
        MinecraftServer server = start("[unleashed]\ncoreSpawnAreaBlockPos = \"10,70,-5\"\n[donation]\nCoreKeptAliveTime = 600\n", "Alex");
        ServerLevel level = server.overworld();
        // With 2 ticks left, the first tick must spawn nothing and the second must spawn the core.
        level.getDataStorage().computeIfAbsent(SeigeSpawnData.TYPE).time_till_next_spawn = 2;
        ServerPlayer alex = player(server, "Alex");
        alex.setPos(10, 70, -5);

        AABB area = new AABB(-100, 0, -100, 100, 200, 100);
        tick(server, 1);
        assertTrue(level.getEntitiesOfClass(CoreEntity.class, area).isEmpty());
        // The action-bar count before the spawn tick, compared after it.
        int shown = alex.overlay.size();
        tick(server, 1);
        // Nothing is shown on the spawn tick.
        assertEquals(shown, alex.overlay.size());
        List<CoreEntity> cores = level.getEntitiesOfClass(CoreEntity.class, area);
        assertEquals(1, cores.size());
        // The core stands one block above the configured y of 70.
        assertEquals(new Vec3(10, 71, -5), cores.getFirst().position());
        // 600 ticks to survive, then ticked once by its level in the same server tick.
        assertEquals(599, cores.getFirst().getSurviveTime());
        assertTrue(texts(alex).contains("⚔\uFE0F A Core Has Appeared at 10, 70, -5!"));
        // After the spawn the timer restarts at 120000 ticks, which is 100 minutes.
        assertEquals(20 * 60 * 100, level.getDataStorage().computeIfAbsent(SeigeSpawnData.TYPE).getTimeLeft());

        tick(server, 5);
        // 120000 - 5 = 119995 ticks, which is 5999.75 s; this shows as 5999 s, that is 1 h 39 m 59
        // s, so partial seconds are dropped.
        assertEquals("⏳ Next Core in: 0d 01h 39m 59s", alex.overlay.getLast().getString());
        // The data is saved first, so the new server on the same game directory must load the
        // value as it was at the save.
        server.saveAllChunks();
        MinecraftServer restarted = StandInHost.load(gameDir, false).startServer("Alex");
        assertEquals(20 * 60 * 100 - 5, restarted.overworld().getDataStorage().computeIfAbsent(SeigeSpawnData.TYPE).getTimeLeft());
    }

    @Test
    void explosionsBreakBlocksOnlyWhileTheOptionIsOff() throws IOException {
        MinecraftServer server = start(null, "Alex");
        ServerLevel level = server.overworld();
        BlockPos pos = new BlockPos(5, 64, 5);
        // A new block with default properties has no blast resistance, so it can only survive an
        // explosion if the option stops block damage.
        Block block = new Block(BlockBehaviour.Properties.of());

        level.setBlockAndUpdate(pos, block.defaultBlockState());
        level.explode(null, 5.5, 64.5, 5.5, 3, Level.ExplosionInteraction.TNT);
        assertTrue(level.getBlockState(pos).is(block));

        // The option is changed in code, not through the file, and the next explosion must clear
        // the block.
        Config.DISABLE_EXPLOSION_BLOCK_DAMAGE.set(false);
        level.explode(null, 5.5, 64.5, 5.5, 3, Level.ExplosionInteraction.TNT);
        assertTrue(level.getBlockState(pos).isAir());
    }
}
