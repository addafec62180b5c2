/*
 * Drives the mod's entities through a server that StandInHost starts afresh for each test, with
 * the players Alice and Bob online. Each test spawns a core, countdown core or dev through small
 * helpers, advances the world with tick, and then reads boss bars, received chat lines,
 * inventories and entity state. The reload helper writes an entity out and loads it into a new
 * instance, so the persistence checks compare that copy with the values that were set. The variant
 * helper registers extra core variants into the host's registry access, so each test builds the
 * variants it needs.
 */
package com.drarivex.belgies_utility;

import static com.drarivex.belgies_utility.BelgiesUtilityMod.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarivex.belgies_utility.common.VariantRegistry;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreEntity;
import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.BlackGoatEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.FerretEntity;
import com.drarivex.belgies_utility.common.event.entity.testCore.CorePlayerData;
import com.drarivex.belgies_utility.common.event.entity.testCore.CountDownCoreEntity;
import com.drarivex.belgies_utility.common.event.entity.testCore.CountdownCoreVariant;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The event entities, started as the host does and ticked on a stand-in server level. */
class EntitiesTest {
    /**
     * Core spawn point at the origin; the box searched by all() covers it and the 16-block ring
     * the devs are expected in.
     */
    private static final BlockPos CORE_POS = new BlockPos(0, 64, 0);

    /**
     * JUnit makes a new directory for each test, so each game starts from empty files.
     */
    @TempDir
    Path dir;
    /**
     * Kept after start because the variant helper registers into this host's registry access.
     */
    private StandInHost host;
    private MinecraftServer server;
    private ServerLevel level;
    /**
     * Looked up by name, so these names must match the ones passed to startServer.
     */
    private ServerPlayer alice;
    private ServerPlayer bob;

    @BeforeEach
    void start() {
        host = StandInHost.load(dir, false);
        server = host.startServer("Alice", "Bob");
        level = server.overworld();
        alice = server.getPlayerList().getPlayerByName("Alice");
        bob = server.getPlayerList().getPlayerByName("Bob");
    }

    /**
     * Runs whole server ticks, and the counts add up across calls: tick(1) followed by tick(49)
     * puts a test 50 ticks in.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /**
     * Uses the COMMAND spawn reason, unlike countdownCore, which uses SPAWN_ITEM_USE and applies
     * item components first.
     */
    private <T extends Entity> T spawn(Supplier<EntityType<T>> type, BlockPos pos) {
        return type.get().spawn(level, pos, EntitySpawnReason.COMMAND);
    }

    /**
     * Searches a fixed box from -64 to 64 on x and z and from -64 to 128 on y, so entities outside
     * it are never returned.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-64, -64, -64, 64, 128, 64));
    }

    /**
     * Sums dev letters across the non-equipment slots only, so letters in armour slots or the
     * offhand are not counted.
     */
    private static int letters(ServerPlayer player) {
        return player.getInventory().getNonEquipmentItems().stream()
                .filter(s -> s.is(DEV_LETTER.get())).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Compares whole messages exactly against the player's received list, so a partial line does
     * not count.
     */
    private static boolean told(ServerPlayer player, String text) {
        return player.received.stream().map(Component::getString).anyMatch(text::equals);
    }

    /** A core_variant entry beside the shipped default, as another data pack would add. */
    private Holder<CountdownCoreVariant> variant(String name, boolean multiplier, float chance) {
        // Every chance in the record takes the one chance argument and every other numeric field
        // is 1, so a single value sets them all; the entry goes under the test namespace beside
        // the default one.
        Registry<CountdownCoreVariant> registry = host.registryAccess().lookupOrThrow(VariantRegistry.CORE_VARIANT_REGISTRY_KEY);
        return Registry.registerForHolder(registry, key("test", name), new CountdownCoreVariant(
                new CountdownCoreVariant.spawnDelay(1, 1, 1), chance, new CountdownCoreVariant.Dash(1, chance), chance, multiplier, 1,
                new CountdownCoreVariant.Horse(1, chance), new CountdownCoreVariant.Wolf(1, chance), new CountdownCoreVariant.Totem(1, chance), 1));
    }

    /**
     * Tests compare a holder against key("belgies_utility", "default") or against the test keys
     * registered above.
     */
    private static ResourceKey<CountdownCoreVariant> key(String namespace, String name) {
        return ResourceKey.create(VariantRegistry.CORE_VARIANT_REGISTRY_KEY, Identifier.fromNamespaceAndPath(namespace, name));
    }

    /**
     * The variant rides on a plain stick as a data component, and applyComponentsFromItemStack
     * copies it onto the core before the core is positioned and added, as when a core comes from
     * an item.
     */
    private CountDownCoreEntity countdownCore(Holder<CountdownCoreVariant> variant) {
        ItemStack item = new ItemStack(Items.STICK);
        item.set(VariantRegistry.CORE_VARIANT_COM.get(), variant);
        CountDownCoreEntity core = COUNTDOWN_CORE.get().create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        core.applyComponentsFromItemStack(item);
        core.snapTo(0, 64, 0, 0, 0);
        // create alone leaves the core outside the level; only once it is added here do the server
        // ticks reach it.
        level.addFreshEntity(core);
        return core;
    }

    /**
     * Saves without the type id and loads into a new entity made with the LOAD reason; the copy is
     * never added to the level, so it is used only through its getters.
     */
    private <T extends Entity> T reload(EntityType<T> type, T entity) {
        ValueOutput output = ValueOutput.create(level.registryAccess());
        entity.saveWithoutId(output);
        T copy = type.create(level, EntitySpawnReason.LOAD);
        copy.load(new ValueInput(output.buildResult(), level.registryAccess()));
        return copy;
    }

    @Test
    void coreCountsDownSpawnsDevsAndPaysThePlayersWhoKilledThem() throws IOException {
        // The logging URL points at a local webhook, so the one post the core sends can be read
        // back once the hook is closed.
        LoopbackWebhook hook = new LoopbackWebhook();
        Config.LOGGING_URL.set(hook.url() + "/log");
        CoreEntity core = spawn(CORE, CORE_POS);
        core.setSurviveTime(60);
        tick(1);
        // With survive time 60, the bar reads 6 after one tick, and 0 letters because no dev has
        // died yet.
        assertEquals("Keep Alive for: 6 Letters: 0", alice.bossEvents.getFirst().getName().getString());
        // A player's hit returns false and leaves the core alive.
        assertFalse(core.hurtServer(level, level.damageSources().playerAttack(alice), 100));

        // Fifty ticks in, at one dev every 10 to 30 ticks, at least two devs exist; each must be
        // owned by this core, glow, and stand at y 64 within 16.5 blocks on x and z.
        tick(49);
        List<DevEntity> devs = all(DevEntity.class);
        assertTrue(devs.size() >= 2, "a dev every 10 to 30 ticks");
        for (DevEntity dev : devs) {
            assertSame(core, dev.getOwner());
            assertTrue(dev.hasGlowingTag() && Math.abs(dev.getX()) <= 16.5 && Math.abs(dev.getZ()) <= 16.5 && dev.getY() == 64);
        }
        devs.get(0).hurtServer(level, level.damageSources().playerAttack(alice), 100);
        // A magic death has no killing player, so the kill count stays at 1 from the first dev.
        devs.get(1).hurtServer(level, level.damageSources().magic(), 100);
        assertEquals(1, core.getDevsKilled());

        // Tick 61 passes the survive time of 60, so the core pays out and removes itself.
        tick(11);
        assertTrue(core.isRemoved());
        String news = "1Devs Killed, Granting 1 Player(s) 1 Dev Letters";
        assertTrue(told(alice, news) && told(bob, news));
        hook.close();
        assertEquals(List.of("/log {\"content\": \"" + news + "\"}"), hook.posts);
        // Only a player who killed a dev is paid: Alice gets 1 letter for 1 kill, while Bob gets
        // none although he also received the message.
        assertEquals(1, letters(alice));
        assertEquals(0, letters(bob));
        // Removing the core also takes its boss bar off the players.
        assertTrue(alice.bossEvents.isEmpty());
    }

    @Test
    void countdownCoreCountsUpTurnsRedThenPurpleAndOnlyMagicKillsIt() {
        CountDownCoreEntity core = spawn(COUNTDOWN_CORE, CORE_POS);
        // A core spawned without an item takes the shipped default variant.
        assertTrue(core.getVariant().is(key("belgies_utility", "default")));
        core.setSurviveTime(199);
        tick(1);
        // One tick into survive time 199, the count of letters to grant is already 1.
        assertEquals(1, core.getItemsToGrant());
        BossEvent bar = alice.bossEvents.getFirst();
        // The bar colour follows the letters to grant: yellow at 1, red at 5 and purple at 10,
        // each change showing one tick after it is set.
        assertEquals(BossEvent.BossBarColor.YELLOW, bar.getColor());
        core.setItemsToGrant(5);
        tick(1);
        assertEquals(BossEvent.BossBarColor.RED, bar.getColor());
        core.setItemsToGrant(10);
        tick(1);
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.getColor());

        // Alice is added to the rewarded players by hand; with 10 letters and multiplier 1.5 she
        // gets 10 × 1.5 = 15, and Bob, who is not rewarded, only sees the message.
        core.getCoreData().addToRewardedPlayers(alice);
        core.setMultiplier(1.5F);
        // A player attack is refused, but magic damage is accepted, and the core pays out and is
        // removed at once.
        assertFalse(core.hurtServer(level, level.damageSources().playerAttack(alice), 100));
        assertTrue(core.hurtServer(level, level.damageSources().magic(), 100));
        assertTrue(core.isRemoved());
        assertEquals(15, letters(alice));
        assertTrue(told(bob, "The Core Survived for 10 Granting 1 Player(s) 15 Dev Letters"));
    }

    @Test
    void countdownCoreDevsGetHealthDamageAndArmourFromTheLetters() {
        // With chance 1.0 and the multiplier on, a spawn delay of 1 over 3 ticks yields exactly 3
        // devs; at 10 letters each dev has 22 max health, starts at full health and deals 5 attack
        // damage.
        CountDownCoreEntity core = countdownCore(variant("always", true, 1.0F));
        core.setItemsToGrant(10);
        core.setSpawnDelay(1);
        tick(3);
        List<DevEntity> devs = all(DevEntity.class);
        assertEquals(3, devs.size());
        for (DevEntity dev : devs) {
            assertEquals(22.0F, dev.getMaxHealth());
            assertEquals(22.0F, dev.getHealth());
            assertEquals(5.0, dev.getAttributeValue(Attributes.ATTACK_DAMAGE));
            // Takes the larger of the x and z offsets from the core at the origin; the 8 to 16
            // bounds are widened by half a block each way.
            double distance = Math.max(Math.abs(dev.getX()), Math.abs(dev.getZ()));
            assertTrue(distance >= 7.5 && distance <= 16.5, "8 to 16 blocks off on each axis");
        }
        // At 10 letters the armour chance of letters / 10 reaches 1, so at least one dev must wear
        // something on its head.
        assertTrue(devs.stream().anyMatch(dev -> !dev.getItemBySlot(EquipmentSlot.HEAD).isEmpty()), "armour chance is letters / 10");
    }

    @Test
    void variantFromTheSpawningItemGivesRareDashSpearGoatFerretAndTotem() {
        // With every chance at 1.0, the first dev gets every option: rare, allowed to attack, a
        // diamond spear and a totem, riding a black goat, with a tame ferret it owns, and both
        // mounts glowing.
        CountDownCoreEntity core = countdownCore(variant("always", true, 1.0F));
        core.setItemsToGrant(1);
        core.setSpawnDelay(1);
        tick(1);
        DevEntity dev = all(DevEntity.class).getFirst();
        assertTrue(dev.getRare() && dev.getCanAttack());
        assertTrue(dev.getMainHandItem().is(Items.DIAMOND_SPEAR) && dev.getOffhandItem().is(Items.TOTEM_OF_UNDYING));
        BlackGoatEntity goat = assertInstanceOf(BlackGoatEntity.class, dev.getVehicle());
        FerretEntity ferret = all(FerretEntity.class).getFirst();
        assertTrue(ferret.isTame() && ferret.getOwner() == dev);
        assertTrue(goat.hasGlowingTag() && ferret.hasGlowingTag());
    }

    @Test
    void devAttacksOnlyOnceAllowedAndCreditsItsCoreWhenAPlayerKillsIt() {
        // Bob is moved 50 blocks away, leaving Alice as the player near the dev at (1, 0, 0).
        bob.setPos(50, 0, 50);
        DevEntity dev = spawn(DEV, new BlockPos(1, 0, 0));
        tick(5);
        // Five ticks without permission to attack leave Alice at her full 20 health.
        assertEquals(20.0F, alice.getHealth());
        dev.setCanAttack(true);
        tick(5);
        // After setCanAttack(true), five more ticks are enough for the dev to hurt her.
        assertTrue(alice.getHealth() < 20.0F);

        CountDownCoreEntity core = spawn(COUNTDOWN_CORE, CORE_POS);
        // Attached to a countdown core after spawning, the dev's death at Bob's hand adds one kill
        // to that core and records Bob as rewarded.
        dev.setOwner(core);
        dev.hurtServer(level, level.damageSources().playerAttack(bob), 100);
        assertEquals(1, core.getDevsKilled());
        assertTrue(core.getCoreData().hasRewardedPlayer(bob));
    }

    @Test
    void everyLivingTypeHasAttributesAndDevsSpawnOnTheGroundOutsidePeaceful() {
        // Each of the five living types must have default attributes registered; the type's name
        // is the failure message.
        List.of(DEV, CORE, COUNTDOWN_CORE, GOAT, FERRET)
                .forEach(type -> assertTrue(DefaultAttributes.hasSupplier(type.get()), type.get().toString()));
        EntityType<DevEntity> dev = DEV.get();
        assertSame(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.getPlacementType(dev));
        BlockPos pos = new BlockPos(5, 70, 5);
        // The donation block underneath gives solid ground, while three blocks higher there is
        // only air below, so ON_GROUND placement fails there.
        level.setBlockAndUpdate(pos.below(), DONATION_BLOCK.get().defaultBlockState());
        assertTrue(SpawnPlacements.isSpawnPositionOk(dev, level, pos));
        assertFalse(SpawnPlacements.isSpawnPositionOk(dev, level, pos.above(3)));
        // Natural spawn rules pass on the default difficulty and fail once the server is set to
        // peaceful.
        assertTrue(SpawnPlacements.checkSpawnRules(dev, level, EntitySpawnReason.NATURAL, pos, level.getRandom()));
        server.setDifficulty(Difficulty.PEACEFUL);
        assertFalse(SpawnPlacements.checkSpawnRules(dev, level, EntitySpawnReason.NATURAL, pos, level.getRandom()));
    }

    @Test
    void coresAndDevsKeepTheirStateThroughSaveAndLoad() {
        CoreEntity core = spawn(CORE, CORE_POS);
        core.setSpawnDelay(7);
        core.setSurviveTime(300);
        core.setDevsKilled(2);
        core.getCoreData().addToRewardedPlayers(alice);
        // Spawn delay, survive time, kill count and the rewarded-player set must all survive the
        // round trip.
        CoreEntity coreCopy = reload(CORE.get(), core);
        assertEquals(List.of(7, 300, 2), List.of(coreCopy.getSpawnDelay(), coreCopy.getSurviveTime(), coreCopy.getDevsKilled()));
        assertTrue(coreCopy.getCoreData().hasRewardedPlayer(alice));

        // The saved variant has the multiplier off and chance 0.5, and the loaded holder must
        // equal the registered one.
        Holder<CountdownCoreVariant> variant = variant("saved", false, 0.5F);
        CountDownCoreEntity countdown = countdownCore(variant);
        countdown.setSpawnDelay(4);
        countdown.setSurviveTime(900);
        countdown.setItemsToGrant(4);
        countdown.setMultiplier(2.0F);
        countdown.setDevsKilled(3);
        countdown.getCoreData().addToRewardedPlayers(bob);
        CountDownCoreEntity countdownCopy = reload(COUNTDOWN_CORE.get(), countdown);
        // The order is spawn delay, survive time, letters to grant and kills.
        assertEquals(List.of(4, 900, 4, 3), List.of(countdownCopy.getSpawnDelay(), countdownCopy.getSurviveTime(),
                countdownCopy.getItemsToGrant(), countdownCopy.getDevsKilled()));
        assertEquals(2.0F, countdownCopy.getMultiplier());
        assertEquals(variant, countdownCopy.getVariant());
        assertTrue(countdownCopy.getCoreData().hasRewardedPlayer(bob));

        // The dev's owner is the plain core, which stays in the level, and the loaded copy must
        // resolve to that same live instance.
        DevEntity dev = spawn(DEV, CORE_POS.offset(1, 0, 0));
        dev.setVariant(DevEntity.Variant.Myhix);
        dev.setRare(true);
        dev.setCanAttack(true);
        dev.setOwner(core);
        DevEntity devCopy = reload(DEV.get(), dev);
        assertTrue(devCopy.getVariant() == DevEntity.Variant.Myhix && devCopy.getRare() && devCopy.getCanAttack());
        assertSame(core, devCopy.getOwner());
    }

    @Test
    void lettersThatDoNotFitAreDroppedAtThePlayer() {
        // All 36 main slots hold spears, so no letter fits; 2 kills with 1 rewarded player make a
        // stack of 2 letters that must drop within 2 blocks of Alice, and survive time 0 ends the
        // core on the first tick.
        IntStream.range(0, 36).forEach(i -> alice.getInventory().setItem(i, new ItemStack(Items.DIAMOND_SPEAR)));
        CoreEntity core = spawn(CORE, CORE_POS);
        core.getCoreData().addToRewardedPlayers(alice);
        core.setDevsKilled(2);
        core.setSurviveTime(0);
        tick(1);
        assertTrue(core.isRemoved());
        ItemEntity dropped = all(ItemEntity.class).getFirst();
        assertTrue(dropped.getItem().is(DEV_LETTER.get()) && dropped.getItem().getCount() == 2);
        assertTrue(dropped.distanceTo(alice) < 2);
    }

    @Test
    void aVariantWithoutMultiplierPaysThePlainLetters() {
        // The plain variant has its multiplier off, so the 3.0 is ignored and 4 letters pay 4, not
        // 12; genericKill ends the core and pays out without any tick.
        CountDownCoreEntity core = countdownCore(variant("plain", false, 0.5F));
        core.getCoreData().addToRewardedPlayers(alice);
        core.setItemsToGrant(4);
        core.setMultiplier(3.0F);
        core.hurtServer(level, level.damageSources().genericKill(), 100);
        assertEquals(4, letters(alice));
    }

    @Test
    void rewardedPlayersKeepTheNewest128() {
        // Built bare, outside any core: Alice goes in first and then 128 new players, so at the
        // 128 cap the oldest entry, Alice, is dropped.
        CorePlayerData data = new CorePlayerData();
        data.addToRewardedPlayers(alice);
        for (int i = 0; i < 128; i++) {
            data.addToRewardedPlayers(new ServerPlayer(server, level, "P" + i));
        }
        assertEquals(128, data.getRewardedPlayers().size());
        assertFalse(data.hasRewardedPlayer(alice));
    }
}
