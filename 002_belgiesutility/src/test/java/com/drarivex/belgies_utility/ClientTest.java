/*
 * Drives the mod's client side end to end. Each test loads the mod into a fresh temporary game
 * directory, starts a server with two players, and acts as the local player through key presses,
 * widget clicks, packets and render calls. The checks cover the warp screen and its server-side
 * cooldown, /checkinv opening on the client, the hunter's item codex and its paging, the debug
 * overlay lines and the config screen. They also check that each entity and the donation block
 * render with the right model, texture, colour and facing.
 */
package com.drarivex.belgies_utility;

import static com.drarivex.belgies_utility.BelgiesUtilityMod.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarivex.belgies_utility.common.checkInventory.CheckInventoryScreen;
import com.drarivex.belgies_utility.common.donationBlock.DonationBlock;
import com.drarivex.belgies_utility.common.donationBlock.DonationBlockEntity;
import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;
import com.drarivex.belgies_utility.common.event.entity.slammerentity.SlammerRenderState;
import com.drarivex.belgies_utility.common.event.hunter.HunterEntity;
import com.drarivex.belgies_utility.common.screen.InfoButtons;
import com.drarivex.belgies_utility.common.screen.ItemCodexScreen;
import com.drarivex.belgies_utility.common.utility.keepInventory.TeleportCooldownData;
import com.drarivex.belgies_utility.common.utility.keepInventory.ToggleKeepInventory;
import com.drarivex.belgies_utility.common.warpScreen.TeleportPayload;
import com.drarivex.belgies_utility.common.warpScreen.WarpsScreen;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.StandInHost;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** The client: both mod classes started on a client, driven as a player. */
class ClientTest {
    /**
     * The shopping area dimension, where the Shopping warp lands; the warp tests compare the
     * player's dimension against it.
     */
    private static final ResourceKey<Level> SHOPPING = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(MODID, "shopping_area"));
    /**
     * The one client instance; the tests change and read its player, screen and camera.
     */
    private final Minecraft mc = Minecraft.getInstance();

    @TempDir
    Path dir;
    private StandInHost host;
    private MinecraftServer server;
    private ServerPlayer alice;

    @BeforeEach
    void start() {
        // A fresh load in each test's own temporary directory, so no player data or config carries
        // from one test to the next.
        host = StandInHost.load(dir, true);
        server = host.startServer("Alice", "Bob");
        // The local player is used as a ServerPlayer, so its attached data, position and overlay
        // messages can be read straight from it.
        alice = (ServerPlayer) mc.player;
    }

    /**
     * Presses K and ticks the client once so the press is handled. Returns whatever screen is then
     * open, or null when none opened.
     */
    private Screen pressK() {
        KeyMapping.click(GLFW.GLFW_KEY_K);
        mc.tick();
        return mc.screen;
    }

    /**
     * The newest action-bar message sent to the player; getLast throws when the list is empty, so
     * call it only after something was sent.
     */
    private String lastOverlay() {
        return alice.overlay.getLast().getString();
    }

    @Test
    void warpScreenSendsTheWarpAndTheServerKeepsTheCooldown() {
        // Starts with a zero cooldown so the first warp is allowed.
        alice.setData(ToggleKeepInventory.TELEPORT_COUNTDOWN, new TeleportCooldownData(0));
        Screen warps = assertInstanceOf(WarpsScreen.class, pressK());
        // Three warp buttons, then Done as the last widget.
        assertEquals(List.of("Spawn", "Shopping", "Event", "Done"), warps.widgetLabels());

        // Yaw 90 and pitch 20 are set before the warp so the asserts below show the rotation is
        // kept across it.
        alice.snapTo(0, 64, 0, 90.0F, 20.0F);
        warps.clickWidget("Shopping");
        assertNull(mc.screen);
        assertEquals(SHOPPING, alice.level().dimension());
        // The player lands on a block centre, with 0.5 added on each axis.
        assertEquals(new Vec3(0.5, 35.5, 0.5), alice.position());
        assertEquals(90.0F, alice.getYRot());
        assertEquals(20.0F, alice.getXRot());
        // The successful warp starts the cooldown at 300.
        assertEquals(300, alice.getData(ToggleKeepInventory.TELEPORT_COUNTDOWN).getCooldown());

        // A second warp while the cooldown runs is refused: the player stays in the shopping area
        // and the overlay reports the remaining 300.
        pressK().clickWidget("Spawn");
        assertEquals(SHOPPING, alice.level().dimension());
        assertEquals("you can teleport in 300", lastOverlay());
    }

    @Test
    void warpScreenDoneClosesAndNothingIsSent() {
        // Done closes the screen without sending anything, so the dimension is unchanged and no
        // overlay message arrives.
        pressK().clickWidget("Done");
        assertNull(mc.screen);
        assertEquals(Level.OVERWORLD, alice.level().dimension());
        assertTrue(alice.overlay.isEmpty());
    }

    @Test
    void serverDropsAWarpToAnyOtherPlace() {
        alice.setData(ToggleKeepInventory.TELEPORT_COUNTDOWN, new TeleportCooldownData(0));
        Vec3 before = alice.position();
        ClientPacketDistributor.sendToServer(new TeleportPayload(Level.OVERWORLD, new BlockPos(1, 2, 3)));
        ClientPacketDistributor.sendToServer(new TeleportPayload(SHOPPING, new BlockPos(195, -8, 236)));
        assertEquals(before, alice.position());
        assertEquals(0, alice.getData(ToggleKeepInventory.TELEPORT_COUNTDOWN).getCooldown());
        assertTrue(alice.overlay.isEmpty());
    }

    @Test
    void keyDoesNothingWithoutAWorld() {
        // With no player there is no world, and the key opens no screen.
        mc.setPlayer(null);
        assertNull(pressK());
    }

    @Test
    void checkInvOpensTheTargetsInventoryOnTheAdminsScreen() {
        // The command runs on the server as the local player, yet the inventory screen opens on
        // the client.
        server.getCommands().performPrefixedCommand(alice.createCommandSourceStack(), "/checkinv Bob");

        CheckInventoryScreen screen = assertInstanceOf(CheckInventoryScreen.class, mc.screen);
        // The screen's title names the target player.
        assertTrue(screen.extractFrame().texts.contains("Bob's Inventory"));
    }

    @Test
    void hunterOpensTheItemCodexWithATabPerEntry() {
        ServerLevel level = alice.level();
        HunterEntity hunter = HUNTER.get().create(level, EntitySpawnReason.EVENT);
        level.addFreshEntity(hunter);
        // The hunter takes no damage, ignores set motion, cannot be pushed and is not despawned
        // even at a very large distance.
        assertFalse(hunter.hurtServer(level, level.damageSources().generic(), 5.0F));
        hunter.setDeltaMovement(new Vec3(1, 0, 0));
        assertEquals(Vec3.ZERO, hunter.getDeltaMovement());
        assertFalse(hunter.isPushable() || hunter.removeWhenFarAway(1.0E6));

        // Interacting with the hunter opens the codex screen on the client.
        assertEquals(InteractionResult.SUCCESS, hunter.interact(alice, InteractionHand.MAIN_HAND, Vec3.ZERO));
        Screen codex = assertInstanceOf(ItemCodexScreen.class, mc.screen);
        // A resize runs init again; the tabs stay one per entry.
        codex.init(mc, codex.width, codex.height);
        // One tab per codex entry, then the two page buttons.
        assertEquals(List.of("Dev Letter", "Glider", "Teleporting Eye", "Next Page", "Previous Page"), codex.widgetLabels());
        // Before an entry is picked, the text area shows a hint and a single page.
        assertEquals(List.of("Pick an entry on", "the right to read", "about it.", "1 / 1"), codex.extractFrame().texts);

        codex.clickWidget("Glider");
        List<String> texts = codex.extractFrame().texts;
        assertEquals("Glider", texts.getFirst());
        assertEquals("1 / 1", texts.getLast());
        // Each line fits the text width: at 6 pixels a character, 116 pixels allows at most 19
        // characters, since 19 × 6 = 114.
        assertTrue(texts.stream().allMatch(line -> line.length() * 6 <= 116));
        // The lines are joined with spaces because the description wraps across several lines.
        assertTrue(String.join(" ", texts).contains("Repaired with phantom membrane."));
    }

    @Test
    void codexPagesHoldSeventeenLinesAndStopAtTheEnds() {
        Registry<InfoButtons> codex = server.registryAccess().lookupOrThrow(ITEM_CODEX_REGISTRY_KEY);
        // 40 lines of text after the title make 41 lines, so three pages.
        String info = String.join("\n", java.util.Collections.nCopies(40, "line"));
        Registry.register(codex, Identifier.fromNamespaceAndPath(MODID, "long"),
                new InfoButtons(HolderSet.direct(List.of()), Component.literal("Long"), Component.literal(info)));
        // The hunter is never added to the world; interacting with it is enough to open the codex.
        HUNTER.get().create(alice.level(), EntitySpawnReason.EVENT).interact(alice, InteractionHand.MAIN_HAND, Vec3.ZERO);
        Screen screen = mc.screen;

        screen.clickWidget("Long");
        // Previous on the first page does nothing, so the screen stays on page 1.
        screen.clickWidget("Previous Page");
        List<String> page = screen.extractFrame().texts;
        // 17 text lines plus the page counter make 18 entries.
        assertEquals(18, page.size());
        assertEquals("1 / 3", page.getLast());
        // Three presses from page 1 reach page 3, and the third press stops there.
        screen.clickWidget("Next Page");
        screen.clickWidget("Next Page");
        screen.clickWidget("Next Page");
        page = screen.extractFrame().texts;
        // Pages of 17, 17 and then 41 − 34 = 7 lines, so page 3 holds 7 lines plus its counter.
        assertEquals(List.of("line", "line", "line", "line", "line", "line", "line", "3 / 3"), page);
    }

    @Test
    void f3ShowsInventoryCountAndArmourDurability() {
        // 64 diamonds in one slot and a stick in another count as 2 of 36, so the line counts
        // occupied slots, not items.
        alice.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 64));
        alice.getInventory().setItem(20, new ItemStack(Items.STICK));
        ItemStack glider = new ItemStack(GLIDER.get());
        // With damage 8, the head line reads 20 / 28: remaining durability out of the maximum, 28
        // − 8 = 20.
        glider.setDamageValue(8);
        alice.setItemSlot(EquipmentSlot.HEAD, glider);

        Map<Identifier, List<String>> groups = DebugScreenEntries.show().groups;
        assertEquals(List.of("Inventory: 2 / 36", "Head : 20 / 28", "Chest Slot Empty", "Leg Slot Empty", "Feet Slot Empty"),
                groups.get(Identifier.withDefaultNamespace("inventory")));

        // With a non-player camera entity, the inventory count line is gone and the four armour
        // lines describe that entity's empty slots.
        mc.setCameraEntity(HUNTER.get().create(alice.level(), EntitySpawnReason.EVENT));
        assertEquals(List.of("Helmet Slot Empty", "Chest Slot Empty", "Leg Slot Empty", "Feet Slot Empty"),
                DebugScreenEntries.show().groups.get(Identifier.withDefaultNamespace("inventory")));

        // With no player, the debug screen shows no groups at all.
        mc.setPlayer(null);
        assertTrue(DebugScreenEntries.show().groups.isEmpty());
    }

    @Test
    void configScreenListsTheCommonConfigOptions() {
        ModContainer container = host.container(MODID);
        // The parent screen passed is null, so closing leaves no screen open.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        mc.setScreen(screen);
        List<String> labels = screen.widgetLabels();
        // Each option shows as its section, name and current value.
        assertTrue(labels.contains("donation.DonationTarget: 100000"));
        assertTrue(labels.contains("Commands.itemList: [minecraft:bedrock]"));
        // Done is the last widget, and clicking it closes the screen.
        assertEquals("Done", labels.getLast());
        screen.clickWidget("Done");
        assertNull(mc.screen);
    }

    /**
     * Extracts the entity's state at partial tick 0, sets a marker light value, submits it and
     * returns the single queued model. The asserts prove the renderer queues exactly one model and
     * passes the state's light through unchanged.
     */
    private SubmitNodeCollector.ModelSubmit render(Entity entity) {
        EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();
        EntityRenderState state = dispatcher.extractEntity(entity, 0.0F);
        state.lightCoords = 0xA000A0;
        SubmitNodeCollector collector = new SubmitNodeCollector();
        dispatcher.submit(entity, state, new PoseStack(), collector, new CameraRenderState());
        assertEquals(1, collector.models.size());
        assertEquals(0xA000A0, collector.models.getFirst().lightCoords());
        assertEquals(entity.getType(), state.entityType);
        return collector.models.getFirst();
    }

    @Test
    void everyEntityTypeIsRenderedWithItsBakedModelAndTexture() {
        // Maps each registered entity type to the texture file name its renderer must use.
        Map<Supplier<? extends EntityType<?>>, String> textures = Map.of(
                DEV, "drarivex", CORE, "core", COUNTDOWN_CORE, "countdown_core", CORE_BULLET, "core_bullet",
                GOAT, "black_goat", FERRET, "ferret", HUNTER, "hunter");
        // Each entity is created but never added to the world; its one model's texture must be
        // textures/entity/<name>.png.
        textures.forEach((type, texture) -> assertEquals("textures/entity/" + texture + ".png",
                render(type.get().create(alice.level(), EntitySpawnReason.EVENT)).renderType().texture().getPath()));

        DevEntity dev = DEV.get().create(alice.level(), EntitySpawnReason.EVENT);
        // The variant and rare flag are carried into the slammer render state: rare shows as
        // upside-down, and the variant picks the texture.
        dev.setVariant(DevEntity.Variant.GEE);
        dev.setRare(true);
        SubmitNodeCollector.ModelSubmit submit = render(dev);
        SlammerRenderState state = (SlammerRenderState) submit.state();
        assertEquals(DevEntity.Variant.GEE, state.variant);
        assertTrue(state.isUpsideDown);
        assertEquals("textures/entity/gee.png", submit.renderType().texture().getPath());
        // The slammer draws itself 1.2 times larger.
        assertEquals(1.2F, submit.pose().m11(), 1.0E-6F);
    }

    @Test
    void donationRendererShowsCountDividerAndTargetInTheTargetsColourTurnedToTheFacing() {
        BlockPos pos = new BlockPos(2, 64, 2);
        // Flag 3 updates neighbours and sends the change to clients, and placing the block creates
        // its block entity.
        alice.level().setBlock(pos, DONATION_BLOCK.get().defaultBlockState().setValue(DonationBlock.FACING, Direction.EAST), 3);
        DonationBlockEntity donation = (DonationBlockEntity) alice.level().getBlockEntity(pos);
        SubmitNodeCollector before = mc.getBlockEntityRenderDispatcher().submit(donation, Vec3.ZERO);
        // Three text lines: the current count (0), a divider and the donation target.
        assertEquals(List.of("0", "-----", String.valueOf(donation.getMaxDonation())), before.texts.stream().map(SubmitNodeCollector.TextSubmit::text).toList());
        // All three lines are red while the count is below the target.
        assertTrue(before.texts.stream().allMatch(t -> t.color() == DyeColor.RED.getTextureDiffuseColor()));

        BlockPos north = pos.above(1);
        alice.level().setBlock(north, DONATION_BLOCK.get().defaultBlockState().setValue(DonationBlock.FACING, Direction.NORTH), 3);
        DonationBlockEntity filled = (DonationBlockEntity) alice.level().getBlockEntity(north);
        // Filling to the target turns every line green.
        filled.addDonations(filled.getMaxDonation());
        SubmitNodeCollector full = mc.getBlockEntityRenderDispatcher().submit(filled, Vec3.ZERO);
        assertTrue(full.texts.stream().allMatch(t -> t.color() == DyeColor.GREEN.getTextureDiffuseColor()));
        // The first text's pose differs between the east-facing and north-facing blocks.
        assertFalse(full.texts.getFirst().pose().equals(before.texts.getFirst().pose()));
    }
}
