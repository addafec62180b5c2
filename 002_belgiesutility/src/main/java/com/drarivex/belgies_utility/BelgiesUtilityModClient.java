/*
 * Client-only entry point that wires the mod's client features into NeoForge events. The
 * constructor registers a config screen factory, and static handlers register a key mapping, menu
 * screens, debug overlay entries, a block entity renderer, and entity renderers with their model
 * layers. The key mapping is one shared instance: registerKeys hands it to the game, and
 * onClientTick drains its presses to open the warp screen while a player exists. The nested
 * EntityBits class holds the model layer locations that its layer-definition handler binds to mesh
 * builders.
 */
package com.drarivex.belgies_utility;

import com.drarivex.belgies_utility.common.checkInventory.CheckInventoryMenu;
import com.drarivex.belgies_utility.common.checkInventory.CheckInventoryScreen;
import com.drarivex.belgies_utility.common.donationBlock.DonationBlockRenderer;
import com.drarivex.belgies_utility.common.event.entity.CoreBulletRenderer;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreModel;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreRenderer;
import com.drarivex.belgies_utility.common.event.entity.goat.BlackGoatRenderer;
import com.drarivex.belgies_utility.common.event.entity.goat.FerretModel;
import com.drarivex.belgies_utility.common.event.entity.goat.FerretRenderer;
import com.drarivex.belgies_utility.common.event.entity.slammerentity.SlammerModel;
import com.drarivex.belgies_utility.common.event.entity.slammerentity.SlammerRenderer;
import com.drarivex.belgies_utility.common.event.entity.testCore.CountDownCoreRenderer;
import com.drarivex.belgies_utility.common.event.hunter.HunterRenderer;
import com.drarivex.belgies_utility.common.screen.ItemCodexScreen;
import com.drarivex.belgies_utility.common.utility.f3.DebugArmorDuraStats;
import com.drarivex.belgies_utility.common.utility.f3.DebugInventoryCountEntry;
import com.drarivex.belgies_utility.common.warpScreen.WarpsScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterDebugEntriesEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "belgies_utility", value = Dist.CLIENT)
@Mod(value = "belgies_utility", dist = Dist.CLIENT)
public class BelgiesUtilityModClient {
    /**
     * Translation key for the key mapping's name; a lang entry under this key supplies the label
     * shown in Controls.
     */
    public static final String KEY_TELEPORT_SCREEN = "key.belgies_utility.open_warp_screen";
    /**
     * One static instance is shared so that the object registered in registerKeys is the same one
     * polled in onClientTick.
     */
    public static final KeyMapping OPEN_TELEPORT_SCREEN = new KeyMapping(KEY_TELEPORT_SCREEN, // The translation key of the name shown in the Controls screen
            GLFW.GLFW_KEY_K, // The default keycode
            KeyMapping.Category.GAMEPLAY // The category
    );

    /**
     * NeoForge passes in the ModContainer when it builds this client-only class; registering
     * ConfigurationScreen as the IConfigScreenFactory gives the mod a generated screen for editing
     * its config specs.
     */
    public BelgiesUtilityModClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // consumeClick returns true once per queued press, so the loop drains every press since
        // the last tick. For example, two presses in one tick give two passes and two setScreen
        // calls, the second replacing the first. With a plain if, extra presses would carry over
        // into later ticks.
        while (OPEN_TELEPORT_SCREEN.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            {
                // The player is null when no world is loaded, so the warp screen only opens in
                // game.
                if (mc.player != null) {
                    mc.setScreen(new WarpsScreen());
                }
            }
        }
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Binds the check-inventory menu type to its screen; the lambda's typed parameters fix the
        // factory's menu, inventory and title types.
        event.register(BelgiesUtilityMod.CHECK_INVENTORY.get(), (CheckInventoryMenu menu, Inventory inv, Component title) ->
                new CheckInventoryScreen(menu, inv, title));
        // The constructor reference compiles only because ItemCodexScreen takes the same menu,
        // inventory and title arguments.
        event.register(BelgiesUtilityMod.INFO_SCREEN.get(), ItemCodexScreen::new);
    }

    @SubscribeEvent
    public static void debug(RegisterDebugEntriesEvent event) {
        // Both debug entries are keyed with withDefaultNamespace, so their ids fall under the
        // default namespace rather than belgies_utility.
        event.register(Identifier.withDefaultNamespace("inventory_count"), new DebugInventoryCountEntry());
        event.register(Identifier.withDefaultNamespace("inventory_dura"), new DebugArmorDuraStats());
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // Without this registration the key gets no input and does not appear in the Controls
        // screen.
        event.register(OPEN_TELEPORT_SCREEN);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Client setup runs after registries are filled, so DONATION_BLOCK_ENTITY.get() resolves
        // here; the renderer factory is called with a renderer context when renderers are built.
        BlockEntityRenderers.register(BelgiesUtilityMod.DONATION_BLOCK_ENTITY.get(), DonationBlockRenderer::new);
    }

    /**
     * The nested class carries its own subscriber annotation so its static handlers are registered
     * as well.
     */
    @EventBusSubscriber(modid = "belgies_utility", value = Dist.CLIENT)
    public static class EntityBits {
        /**
         * Each location pairs a path under the mod namespace with the layer name main;
         * registerEntityModels binds each one to a mesh that models are baked from.
         */
        public static final ModelLayerLocation SLAMMER = new ModelLayerLocation(Identifier.fromNamespaceAndPath("belgies_utility", "slammer"), "main");
        public static final ModelLayerLocation CORE = new ModelLayerLocation(Identifier.fromNamespaceAndPath("belgies_utility", "core"), "main");
        public static final ModelLayerLocation FERRET = new ModelLayerLocation(Identifier.fromNamespaceAndPath("belgies_utility", "ferret"), "main");
        public static final ModelLayerLocation DEV = new ModelLayerLocation(Identifier.fromNamespaceAndPath("belgies_utility", "dev"), "main");

        @SubscribeEvent
        public static void registerEntityRenders(EntityRenderersEvent.RegisterRenderers event)
        {
            // Each entity type is paired with a renderer factory that the event calls with a
            // renderer context.
            event.registerEntityRenderer(BelgiesUtilityMod.DEV.get(), SlammerRenderer::new);
            event.registerEntityRenderer(BelgiesUtilityMod.CORE.get(), CoreRenderer::new);
            event.registerEntityRenderer(BelgiesUtilityMod.COUNTDOWN_CORE.get(), CountDownCoreRenderer::new);
            event.registerEntityRenderer(BelgiesUtilityMod.CORE_BULLET.get(), CoreBulletRenderer::new);
            event.registerEntityRenderer(BelgiesUtilityMod.GOAT.get(), BlackGoatRenderer::new);
            event.registerEntityRenderer(BelgiesUtilityMod.FERRET.get(), FerretRenderer::new);
            event.registerEntityRenderer(BelgiesUtilityMod.HUNTER.get(), HunterRenderer::new);
        }

        @SubscribeEvent
        public static void registerEntityModels(EntityRenderersEvent.RegisterLayerDefinitions event)
        {
            // Layer definitions are supplied as factories and called when the model layers are
            // baked.
            event.registerLayerDefinition(SLAMMER, SlammerModel::createBodyLayer);
            event.registerLayerDefinition(CORE, CoreModel::createBodyLayer);
            event.registerLayerDefinition(FERRET, FerretModel::createBodyLayer);
            // DevModel is a plain humanoid, so its layer is the humanoid mesh on a 64 by 64 skin.
            event.registerLayerDefinition(DEV, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0F), 64, 64));
        }
    }

}
