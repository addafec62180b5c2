/*
 * Uses the mod's items and blocks as a player would, on a game started by StandInHost after a
 * config file is written so the donation target and explosion setting are known. The rightClick
 * helper replays the game's order for a click on a block, and tooltip flattens tooltip lines into
 * strings for exact comparison. The tests cover the teleporting eye's home component and teleport,
 * tooltips and creative tabs, the donation block's counting, saving and client update, and the
 * fan's launching and client effects. ClientLevel is a minimal client-side level that records
 * sounds and counts particles, so client-only behaviour can be checked.
 */
package com.drarivex.belgies_utility;

import static com.drarivex.belgies_utility.BelgiesUtilityMod.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarivex.belgies_utility.common.HomeDataComponent;
import com.drarivex.belgies_utility.common.donationBlock.DonationBlock;
import com.drarivex.belgies_utility.common.donationBlock.DonationBlockEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.BlackGoatEntity;
import com.drarivex.belgies_utility.common.fanBlock.FanBlock;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInHost;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's items and blocks, used by a player on a started game. */
class ItemsBlocksTest {
    /**
     * JUnit gives each test a new directory, and the config is written into it before the host
     * loads.
     */
    @TempDir
    Path gameDir;

    private StandInHost host;
    private MinecraftServer server;
    private ServerPlayer steve;
    private ServerLevel level;

    /** The owner sets the donation target to 2 and lets explosions break blocks. */
    @BeforeEach
    void start() throws IOException {
        // The config folder and file must both exist before StandInHost.load reads the game
        // directory.
        Files.createDirectories(gameDir.resolve("config"));
        // Because explosion block damage is left on, a block still standing after a blast shows
        // that block's own resistance.
        Files.writeString(gameDir.resolve("config/belgies_utility-common.toml"), "[donation]\nDonationTarget = 2\n[Commands]\ndisable_explosion_block_damage = false\n");
        host = StandInHost.load(gameDir, false);
        server = host.startServer("Steve");
        steve = server.getPlayerList().getPlayerByName("Steve");
        level = steve.level();
    }

    /** A right click at a block's top, as the game handles it: the block first, then (if it passes) the held item. */
    private InteractionResult rightClick(BlockPos pos) {
        // The hit lands on the top face at the block centre.
        BlockHitResult hit = new BlockHitResult(pos.getCenter(), Direction.UP, pos, false);
        ItemStack stack = steve.getItemInHand(InteractionHand.MAIN_HAND);
        InteractionResult result = level.getBlockState(pos).useItemOn(stack, level, steve, InteractionHand.MAIN_HAND, hit);
        // TRY_WITH_EMPTY_HAND means the block declined the held item, so the block is tried again
        // as if the hand were empty.
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND) {
            result = level.getBlockState(pos).useWithoutItem(level, steve, hit);
        }
        // Only a PASS from the block hands the click to the held item; any other result, including
        // CONSUME, ends the click there.
        return result != InteractionResult.PASS ? result : stack.useOn(new UseOnContext(steve, InteractionHand.MAIN_HAND, hit));
    }

    private ItemStack hold(Item item, int count) {
        // Returns the stack actually held, so later count and component checks see what the game
        // changed on it.
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        return steve.getItemInHand(InteractionHand.MAIN_HAND);
    }

    private static List<String> tooltip(ItemStack stack) {
        // Built with an empty context, no player and the NORMAL flag.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void teleportingEyeSetsHomeWhenCrouchingAndTakesThePlayerBackWhenConsumed() {
        ItemStack eye = hold(TELEPORTING_EYE.get(), 1);
        assertEquals(List.of("Teleporting Eye", "", "Crouch to set Blockpos"), tooltip(eye));
        steve.setPos(10.2, 64.0, -2.7);
        steve.setShiftKeyDown(true);
        // Crouching stores the dimension and the block the player stands in: 10.2, 64.0, -2.7
        // becomes 10, 64, -3.
        assertEquals(InteractionResult.SUCCESS, rightClick(new BlockPos(10, 63, -3)));
        assertEquals(new HomeDataComponent(Level.OVERWORLD, new BlockPos(10, 64, -3)), eye.get(HOME_POS.get()));
        // Once a home is set, the tooltip shows its dimension and position in place of the hint.
        assertEquals(List.of("Teleporting Eye", "", "", "Dimension: minecraft:overworld", "", "BlockPos: 10, 64, -3"), tooltip(eye));

        // From far away with a given rotation, finishing a use lands the player at the centre of
        // the home block (10.5, 64.5, -2.5) with yaw and pitch kept, starts a cooldown and adds 1
        // damage while the stack stays at 1.
        steve.snapTo(300, 80, 300, 90.0F, 20.0F);
        eye.finishUsingItem(level, steve);
        assertEquals(new Vec3(10.5, 64.5, -2.5), steve.position());
        assertEquals(90.0F, steve.getYRot());
        assertEquals(20.0F, steve.getXRot());
        assertTrue(steve.getCooldowns().isOnCooldown(eye));
        assertEquals(1, eye.getDamageValue());
        assertEquals(1, eye.getCount());
    }

    @Test
    void landClaimerFamilyTooltipsShowTheirLangLines() {
        for (Item item : List.of(LAND_CLAIMER.get(), LAND_DEBUGER.get(),
                LAND_TOKEN.get(), DEV_LETTER.get())) {
            List<Component> lines = new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, steve, TooltipFlag.NORMAL);
            assertEquals("", lines.get(1).getString());
            assertEquals(ChatFormatting.GRAY.getColor(), lines.get(2).getStyle().color());
            assertEquals(ChatFormatting.BLUE.getColor(), lines.get(3).getStyle().color());
        }
        assertEquals(List.of("Land Token", "", "Trade it for more land to claim.", "Land token"), tooltip(new ItemStack(LAND_TOKEN.get())));
        // The glider shows only its name.
        assertEquals(List.of("Glider"), tooltip(new ItemStack(GLIDER.get())));
    }

    private static List<Item> tabItems(CreativeModeTab tab) {
        return tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
    }

    @Test
    void creativeTabsListTheModItems() {
        CreativeModeTab modTab = EXAMPLE_TAB.get();
        // The mod tab lists every registered mod item in registration order and nothing else, with
        // the donation block item as its icon.
        assertEquals(ITEMS.getEntries().stream().map(h -> (Item) h.get()).toList(), tabItems(modTab));
        assertEquals(DONATION_BLOCK_ITEM.get(), modTab.getIconItem().getItem());
        // The vanilla tabs are compared as exact lists: the claimer and debuger come right after
        // the stick, the dev letter after paper, the token after the nether star and the cosmetic
        // item after the spyglass.
        assertEquals(List.of(Items.STICK, LAND_CLAIMER.get(), LAND_DEBUGER.get(), Items.DIAMOND,
                Items.PAPER, DEV_LETTER.get(), Items.PHANTOM_MEMBRANE, Items.NETHER_STAR,
                LAND_TOKEN.get(), Items.HEART_OF_THE_SEA), tabItems(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.INGREDIENTS)));
        assertEquals(List.of(Items.SPYGLASS, COSMETIC_ITEM.get()), tabItems(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.TOOLS_AND_UTILITIES)));
    }

    @Test
    void donationBlockFacesThePlayerAndCountsDevLettersUpToTheTarget() {
        BlockPos pos = new BlockPos(0, 64, 3);
        steve.setYRot(90.0F);
        hold(DONATION_BLOCK_ITEM.get(), 1);
        assertEquals(InteractionResult.SUCCESS, rightClick(pos));
        // Placing the block uses up the single held block item.
        assertTrue(steve.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        // Steve looks west, so the text turns east, towards him.
        assertEquals(Direction.WEST, level.getBlockState(pos).getValue(DonationBlock.FACING));

        // With target 2 from the config, two clicks each take one letter and succeed, and the
        // third passes, leaving 3 of the 5.
        ItemStack letters = hold(DEV_LETTER.get(), 5);
        assertEquals(InteractionResult.SUCCESS, rightClick(pos));
        assertEquals(InteractionResult.SUCCESS, rightClick(pos));
        assertEquals(InteractionResult.PASS, rightClick(pos));
        assertEquals(3, letters.getCount());

        // Three copies must agree on amount 2 and target 2: the live entity, one loaded from its
        // saved data, and a client copy built from the update packet's tag.
        DonationBlockEntity donation = (DonationBlockEntity) level.getBlockEntity(pos);
        DonationBlockEntity loaded = new DonationBlockEntity(pos, level.getBlockState(pos));
        loaded.loadWithComponents(new ValueInput(donation.saveWithoutMetadata(level.registryAccess()), level.registryAccess()));
        DonationBlockEntity onClient = new DonationBlockEntity(pos, level.getBlockState(pos));
        onClient.handleUpdateTag(new ValueInput(((ClientboundBlockEntityDataPacket) donation.getUpdatePacket()).tag(), level.registryAccess()));
        for (DonationBlockEntity copy : List.of(donation, loaded, onClient)) {
            assertEquals(2, copy.getAmount());
            assertEquals(2, copy.getMaxDonation());
        }

        // A negative destroy speed means the block cannot be mined.
        assertTrue(level.getBlockState(pos).getDestroySpeed() < 0);
        // With a fan on top, a TNT-style blast of strength 4 centred just beside the block must
        // leave both blocks in place, and pistons must not move the donation block.
        level.setBlock(pos.above(1), FAN_BLOCK.get().defaultBlockState(), 3);
        level.explode(null, 0.5, 64.5, 2.5, 4.0F, Level.ExplosionInteraction.TNT);
        assertTrue(level.getBlockState(pos).is(DONATION_BLOCK.get()));
        assertTrue(level.getBlockState(pos.above(1)).is(FAN_BLOCK.get()));
        assertEquals(PushReaction.BLOCK, level.getBlockState(pos).getPistonPushReaction());
    }

    @Test
    void donationBlockPassesOtherItemsAndTheClientSide() {
        BlockPos pos = new BlockPos(5, 64, 5);
        level.setBlock(pos, DONATION_BLOCK.get().defaultBlockState(), 3);
        ItemStack paper = hold(Items.PAPER, 3);
        // An item other than a dev letter falls through to the item itself, and the paper count
        // stays at 3.
        assertEquals(InteractionResult.PASS, rightClick(pos));
        assertEquals(3, paper.getCount());

        // On a client level the block answers TRY_WITH_EMPTY_HAND to letters and neither counts
        // nor takes them.
        ClientLevel client = new ClientLevel(host);
        client.setBlock(pos, DONATION_BLOCK.get().defaultBlockState(), 3);
        ItemStack letters = new ItemStack(DEV_LETTER.get(), 3);
        BlockHitResult hit = new BlockHitResult(pos.getCenter(), Direction.UP, pos, false);
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, client.getBlockState(pos).useItemOn(letters, client, steve, InteractionHand.MAIN_HAND, hit));
        assertEquals(0, ((DonationBlockEntity) client.getBlockEntity(pos)).getAmount());
        assertEquals(3, letters.getCount());
    }

    /** On the fan, then atop 1..4 water blocks: launched; a 5th water block drowns the fan. */
    @Test
    void fanLaunchesEntitiesThroughAtMostFourWaterBlocks() {
        BlockPos fan = new BlockPos(0, 63, 0);
        level.setBlock(fan, FAN_BLOCK.get().defaultBlockState(), 3);
        // The loop runs from no water to one block past the allowed count; each round adds one
        // water block and puts the player on top of the column, capped at the allowed height, so
        // in the last round the player stays put while the fan has one water block too many.
        for (int water = 0; water <= FanBlock.ALLOWED_WATER_BLOCKS_ABOVE + 1; water++) {
            if (water > 0) {
                level.setBlock(fan.above(water), Blocks.WATER.defaultBlockState(), 3);
            }
            steve.setPos(0.5, 64.0 + Math.min(water, FanBlock.ALLOWED_WATER_BLOCKS_ABOVE), 0.5);
            // Velocity is cleared each round, so the checked upward speed (exactly 1.0, or 0 once
            // drowned) comes from this one tick.
            steve.setDeltaMovement(Vec3.ZERO);
            server.tick();
            assertEquals(water <= FanBlock.ALLOWED_WATER_BLOCKS_ABOVE ? 1.0 : 0.0, steve.getDeltaMovement().y, "water " + water);
        }
    }

    @Test
    void fanPlaysItsPlumeOnTheClientOnly() {
        ClientLevel client = new ClientLevel(host);
        BlockPos fan = new BlockPos(0, 63, 0);
        client.setBlock(fan, FAN_BLOCK.get().defaultBlockState(), 3);
        // Twenty-one client block-entity ticks must yield exactly two water ambient sounds and at
        // least one particle.
        for (int i = 0; i < 21; i++) {
            client.tickBlockEntities();
        }
        assertEquals(List.of(SoundEvents.WATER_AMBIENT, SoundEvents.WATER_AMBIENT), client.sounds);
        assertTrue(client.particles > 0);
        // Asked for a ticker on the server level, the fan state returns none.
        assertNull(client.getBlockState(fan).getTicker(level, DONATION_BLOCK_ENTITY.get()));
    }

    @Test
    void homePosRoundTripsThroughTheStackCodecAndTheStreamCodec() {
        // A Nether home at a negative x must come back equal from both codecs.
        HomeDataComponent home = new HomeDataComponent(Level.NETHER, new BlockPos(-40, 70, 12));
        ItemStack eye = new ItemStack(TELEPORTING_EYE.get());
        eye.set(HOME_POS.get(), home);
        // Encodes the whole stack to NBT and parses it back, component included.
        ItemStack loaded = ItemStack.CODEC.parse(NbtOps.INSTANCE, ItemStack.CODEC.encodeStart(NbtOps.INSTANCE, eye).getOrThrow()).getOrThrow();
        assertEquals(home, loaded.get(HOME_POS.get()));

        // RegistryFriendlyByteBuf needs registry access, which is taken from the level.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level.registryAccess());
        HomeDataComponent.STREAM_CODEC.encode(buf, home);
        assertEquals(home, HomeDataComponent.STREAM_CODEC.decode(buf));
    }

    @Test
    void teleportingEyeChangesNothingWithoutCrouchingOrOnceAHomeIsSet() {
        ItemStack eye = hold(TELEPORTING_EYE.get(), 1);
        // Without crouching, the click returns CONSUME and stores no home.
        assertEquals(InteractionResult.CONSUME, rightClick(BlockPos.ZERO));
        assertFalse(eye.has(HOME_POS.get()));

        steve.setShiftKeyDown(true);
        rightClick(BlockPos.ZERO);
        HomeDataComponent first = eye.get(HOME_POS.get());
        steve.setPos(50, 70, 50);
        // A second crouching click from elsewhere still returns CONSUME and keeps the first home,
        // so a set home is never overwritten.
        assertEquals(InteractionResult.CONSUME, rightClick(BlockPos.ZERO));
        assertEquals(first, eye.get(HOME_POS.get()));

        // After the consumable component is stripped, one server tick is enough for it to be back
        // on the held stack.
        eye.remove(DataComponents.CONSUMABLE);
        server.tick();
        assertTrue(eye.has(DataComponents.CONSUMABLE));
    }

    @Test
    void teleportingEyeTakesTheVehicleAlongAndBreaksAfterEightUses() {
        ItemStack eye = hold(TELEPORTING_EYE.get(), 1);
        steve.setShiftKeyDown(true);
        rightClick(BlockPos.ZERO);
        // The goat is added far from home with the player riding it.
        BlackGoatEntity goat = new BlackGoatEntity(GOAT.get(), level);
        goat.setPos(30, 64, 30);
        level.addFreshEntity(goat);
        steve.startRiding(goat);
        steve.snapTo(30, 65, 30, 90.0F, 20.0F);

        // The first use moves the vehicle, not just the rider, to the home block centre (0.5, 0.5,
        // 0.5) and gives it the rider's yaw and pitch.
        eye.finishUsingItem(level, steve);
        assertEquals(new Vec3(0.5, 0.5, 0.5), goat.position());
        assertEquals(90.0F, goat.getYRot());
        assertEquals(20.0F, goat.getXRot());
        // Uses 2 to 8 follow, and after the eighth the eye breaks and leaves the stack empty.
        for (int use = 2; use <= 8; use++) {
            eye.finishUsingItem(level, steve);
        }
        assertTrue(eye.isEmpty());
    }

    /** A client's level, keeping the sounds and particles it is handed. */
    private static final class ClientLevel extends Level {
        /**
         * Every local sound is appended in the order it is played.
         */
        final List<SoundEvent> sounds = new ArrayList<>();
        /**
         * Only the number of particles is kept, not their kind or position.
         */
        int particles;

        ClientLevel(StandInHost host) {
            // Built on the overworld key and the host's registry access, so the mod's blocks
            // resolve as they do on the server.
            super(Level.OVERWORLD, host.registryAccess(), true);
        }

        @Override
        public List<? extends Player> players() {
            // Reports no players, so nothing the blocks do on this level reaches a player.
            return List.of();
        }

        @Override
        public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
            sounds.add(sound);
        }

        @Override
        public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
            particles++;
        }
    }
}
