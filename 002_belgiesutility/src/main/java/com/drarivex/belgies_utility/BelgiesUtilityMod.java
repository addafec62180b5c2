/*
 * Registers the mod's blocks, block entities, items, entity types, menus, a data component, a
 * creative tab and a data-pack registry, then connects them and the event handlers to the two
 * event buses. The static fields only queue suppliers. Nothing is built until the constructor
 * hands each DeferredRegister to the mod bus, so suppliers that call .get() on another holder
 * (block items, block entity types, the tab icon) resolve only after the holder they read is
 * registered. The constructor also subscribes this instance to the game bus for chat commands and
 * adds common-setup, payload, creative-tab and data-pack listeners on the mod bus. Common setup
 * then attaches the UEvents game handlers. The commands toggle per-player PVP data, store and use
 * a home position, pass reports and shop logs to CommandExecutes, and mute or unmute players
 * through MutedPlayers.
 */
package com.drarivex.belgies_utility;

import com.drarivex.belgies_utility.common.CommandExecutes;
import com.drarivex.belgies_utility.common.GameRulesRegistry;
import com.drarivex.belgies_utility.common.GliderItem;
import com.drarivex.belgies_utility.common.HomeDataComponent;
import com.drarivex.belgies_utility.common.LandClaimerItem;
import com.drarivex.belgies_utility.common.TeleporterItem;
import com.drarivex.belgies_utility.common.UEvents;
import com.drarivex.belgies_utility.common.VariantRegistry;
import com.drarivex.belgies_utility.common.checkInventory.CheckInventoryMenu;
import com.drarivex.belgies_utility.common.checkInventory.CheckInventoryProvider;
import com.drarivex.belgies_utility.common.donationBlock.DonationBlock;
import com.drarivex.belgies_utility.common.donationBlock.DonationBlockEntity;
import com.drarivex.belgies_utility.common.event.entity.CoreBulletEntity;
import com.drarivex.belgies_utility.common.event.entity.CoreEntity.CoreEntity;
import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.BlackGoatEntity;
import com.drarivex.belgies_utility.common.event.entity.goat.FerretEntity;
import com.drarivex.belgies_utility.common.event.entity.testCore.CountDownCoreEntity;
import com.drarivex.belgies_utility.common.event.hunter.HunterEntity;
import com.drarivex.belgies_utility.common.fanBlock.FanBlock;
import com.drarivex.belgies_utility.common.fanBlock.FanBlockEntity;
import com.drarivex.belgies_utility.common.screen.InfoButtons;
import com.drarivex.belgies_utility.common.screen.ItemCodexMenu;
import com.drarivex.belgies_utility.common.utility.keepInventory.HomeData;
import com.drarivex.belgies_utility.common.utility.keepInventory.MutedPlayers;
import com.drarivex.belgies_utility.common.utility.keepInventory.PVPData;
import com.drarivex.belgies_utility.common.utility.keepInventory.ToggleKeepInventory;
import com.drarivex.belgies_utility.common.warpScreen.TeleportPayload;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.portal.TeleportTransition;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * The annotation value ties this class to the mod id, so the loader constructs it once and passes
 * the mod bus and container to the constructor below.
 */
@Mod(BelgiesUtilityMod.MODID)
public class BelgiesUtilityMod {
    public static final String MODID = "belgies_utility";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each deferred register collects named suppliers for one game registry; the holders it
     * returns stay empty until the register is attached to the mod bus in the constructor and the
     * registry event fires.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Register for block entity types; each entry below also names the blocks its entity may
     * belong to.
     */
    public static final DeferredRegister<BlockEntityType<?>> BE = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    /**
     * Register for data component types, filled through registerdata below.
     */
    public static final DeferredRegister.DataComponents DATA = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, MODID);

    /**
     * A destroy time of -1 makes the block unbreakable by mining and the large resistance lets it
     * survive explosions. PushReaction.BLOCK stops pistons from moving it, noLootTable means it
     * drops nothing, and noOcclusion keeps neighbouring faces rendered around a non-full model.
     */
    public static final DeferredBlock<Block> DONATION_BLOCK = BLOCKS.register("donation_block",
            () -> new DonationBlock(
                    BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_ORANGE)
                    .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MODID, "donation_block")))
                    .strength(-1.0F, 3600000.0F)
                    .noLootTable()
                    .pushReaction(PushReaction.BLOCK)
                    .noOcclusion()
                    .sound(SoundType.COPPER)
            )
    );

    /**
     * Block item that places the donation block; the properties carry their own key, which has to
     * equal the name given to register, so the id is repeated here.
     */
    public static final DeferredItem<Item> DONATION_BLOCK_ITEM = ITEMS.register("donation_block",
            () -> new BlockItem(DONATION_BLOCK.get(),
                    new Item.Properties().setId(
                            ResourceKey.create(
                                    Registries.ITEM,
                                    Identifier.fromNamespaceAndPath(MODID, "donation_block")))));

    /**
     * Same unbreakable, immovable, loot-less settings as the donation block, built for the fan
     * block.
     */
    public static final DeferredBlock<Block> FAN_BLOCK = BLOCKS.register("fan_block",
            () -> new FanBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.COLOR_ORANGE)
                            .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MODID, "fan_block")))
                            .strength(-1.0F, 3600000.0F)
                            .noLootTable()
                            .pushReaction(PushReaction.BLOCK)
                            .noOcclusion()
                            .sound(SoundType.COPPER)
            )
    );

    /**
     * Block item for the fan block, repeating the registry name in its properties for the same
     * reason as DONATION_BLOCK_ITEM.
     */
    public static final DeferredItem<Item> FAN_BLOCK_ITEM = ITEMS.register("fan_block",
            () -> new BlockItem(FAN_BLOCK.get(),
                    new Item.Properties().setId(
                            ResourceKey.create(
                                    Registries.ITEM,
                                    Identifier.fromNamespaceAndPath(MODID, "fan_block")))));

    /**
     * The block entity type accepts only DONATION_BLOCK as a valid block, and
     * DonationBlockEntity::new is the factory used to create the entity for a position and state.
     */
    public static final Supplier<BlockEntityType<DonationBlockEntity>> DONATION_BLOCK_ENTITY = BE.register("donation_block",
            () -> new BlockEntityType<>(DonationBlockEntity::new, DONATION_BLOCK.get()));

    /**
     * Fan block entity type, valid only on FAN_BLOCK.
     */
    public static final Supplier<BlockEntityType<FanBlockEntity>> FAN_BLOCK_ENTITY = BE.register("fan_block",
            () -> new BlockEntityType<>(FanBlockEntity::new, FAN_BLOCK.get()));

    /**
     * Built as a LandClaimerItem like the land items below, but with default stacking, no fire
     * resistance and common rarity.
     */
    public static final DeferredItem<Item> DEV_LETTER = ITEMS.register("dev_letter",
            () -> new LandClaimerItem(new Item.Properties().rarity(Rarity.COMMON)
            .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "dev_letter")))));

    /**
     * One per stack and fire-resistant, so the dropped item survives fire and lava.
     */
    public static final DeferredItem<Item> LAND_CLAIMER = ITEMS.register("land_claimer",
            () -> new LandClaimerItem(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "land_claimer")))
                    .stacksTo(1)
                    .fireResistant()));

    /**
     * Same class and properties as LAND_CLAIMER under the registry name land_debug; the field name
     * and the path differ, so lookups by id must use land_debug.
     */
    public static final DeferredItem<Item> LAND_DEBUGER = ITEMS.register("land_debug",
            () -> new LandClaimerItem(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "land_debug")))
                    .stacksTo(1)
                    .fireResistant()));

    /**
     * Epic rarity and one per stack, and unlike the two items above it is not fire-resistant.
     */
    public static final DeferredItem<Item> LAND_TOKEN = ITEMS.register("land_token",
            () -> new LandClaimerItem(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "land_token"))).rarity(Rarity.EPIC)
                    .stacksTo(1)));

    /**
     * Plain item marked equippable in the head slot with swapping by use turned off; it has no
     * behaviour class of its own.
     */
    public static final DeferredItem<Item> COSMETIC_ITEM = ITEMS.register("cosmetic_item",
            () -> new Item(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "cosmetic_item")))
                    .rarity(Rarity.EPIC)
                    .equippableUnswappable(EquipmentSlot.HEAD)
                    .stacksTo(1)));

    /**
     * durability(8) gives it eight points of damage before breaking and also limits the stack to
     * one; diamonds repair it in an anvil.
     */
    public static final DeferredItem<Item> TELEPORTING_EYE = ITEMS.register("teleporting_eye",
            () -> new TeleporterItem(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "teleporting_eye")))
                    .rarity(Rarity.EPIC)
                    .repairable(Items.DIAMOND)
                    .durability(8)));

    /**
     * The GLIDER component is what lets a worn chest item glide like an elytra. The equippable
     * component puts the item in the chest slot and draws it with the equipment asset
     * minecraft:glider (default namespace, not MODID). With damage-on-hurt off, it does not lose
     * durability when the wearer is hit. Phantom membrane repairs it.
     */
    public static final DeferredItem<Item> GLIDER = ITEMS.register("glider",
            () -> new GliderItem(new Item.Properties()
                    .setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, "glider")))
                    .durability(28)
                    .rarity(Rarity.RARE)
                    .component(DataComponents.GLIDER, Unit.INSTANCE)
                    .component(DataComponents.EQUIPPABLE,
                            Equippable.builder(EquipmentSlot.CHEST)
                                    .setEquipSound(SoundEvents.ARMOR_EQUIP_ELYTRA)
                                    .setAsset(ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.withDefaultNamespace("glider")))
                                    .setDamageOnHurt(false)
                                    .build())
                    .repairable(Items.PHANTOM_MEMBRANE)));

    /**
     * The monster category counts the entity toward the hostile spawn cap. sized takes width then
     * height in blocks, and clientTrackingRange is in chunks. Its spawn placement rule is set in
     * Register.registerSpawnPlacements.
     */
    public static final Supplier<EntityType<DevEntity>> DEV = ENTITY.register("dev",
            () -> EntityType.Builder.of(DevEntity::new, MobCategory.MONSTER)
            .sized(0.8f, 2.1f)
            .passengerAttachments(2.0f)
            .ridingOffset(-0.6f).clientTrackingRange(8)
            .build(ResourceKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath(MODID, "dev"))));

    /**
     * One-block cube in the MISC category, which is not part of natural spawning caps.
     */
    public static final Supplier<EntityType<CoreEntity>> CORE = ENTITY.register("core",
            () -> EntityType.Builder.of(CoreEntity::new, MobCategory.MISC)
            .sized(1f, 1f).clientTrackingRange(8)
            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath(MODID, "core"))));

    /**
     * Same size, category and tracking range as CORE, for the countdown entity.
     */
    public static final Supplier<EntityType<CountDownCoreEntity>> COUNTDOWN_CORE = ENTITY.register("countdown_core",
            () -> EntityType.Builder.of(CountDownCoreEntity::new, MobCategory.MISC)
                    .sized(1f, 1f).clientTrackingRange(8)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE,
                            Identifier.fromNamespaceAndPath(MODID, "countdown_core"))));

    /**
     * The explicit type witness fixes the builder's type for the factory reference. noLootTable
     * means it drops nothing, and its hitbox is 0.3125 blocks on each side.
     */
    public static final Supplier<EntityType<CoreBulletEntity>> CORE_BULLET = ENTITY.register("core_bullet",
            () -> EntityType.Builder.<CoreBulletEntity>of(CoreBulletEntity::new, MobCategory.MISC)
            .noLootTable().sized(0.3125f, 0.3125f)
            .clientTrackingRange(8)
            .build(ResourceKey.create(Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath(MODID, "core_bullet"))));

    /**
     * Registered under black_goat while the field is called GOAT; the creature category counts it
     * toward the passive-animal cap.
     */
    public static final Supplier<EntityType<BlackGoatEntity>> GOAT = ENTITY.register("black_goat",
            () -> EntityType.Builder.of(BlackGoatEntity::new, MobCategory.CREATURE)
                    .sized(0.9F, 1.3F)
                    .passengerAttachments(1.1125F).clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(MODID, "black_goat"))));

    /**
     * Same builder settings as the goat except a 0.9 by 0.9 box.
     */
    public static final Supplier<EntityType<FerretEntity>> FERRET = ENTITY.register("ferret",
            () -> EntityType.Builder.of(FerretEntity::new, MobCategory.CREATURE)
                    .sized(0.9F, 0.9F)
                    .passengerAttachments(1.1125F).clientTrackingRange(10)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(MODID, "ferret"))));

    /**
     * MISC category with a player-sized 0.6 by 1.95 hitbox.
     */
    public static final Supplier<EntityType<HunterEntity>> HUNTER = ENTITY.register("hunter",
            () -> EntityType.Builder.of(HunterEntity::new, MobCategory.MISC)
                    .sized(0.6f, 1.95f).clientTrackingRange(8)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(MODID, "hunter"))));

    /**
     * Starts a fresh DataComponentType builder, lets the caller's operator configure it, and
     * builds it only when DATA's registry event runs the supplier; the returned supplier is empty
     * until then. Example: HOME_POS passes an operator that sets persistence, network sync and
     * encoding cache.
     */
    public static<T> Supplier<DataComponentType<T>> registerdata(String path, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return DATA.register(path, () -> builder.apply(DataComponentType.builder()).build());
    }

    /**
     * persistent saves the component with the item stack through CODEC, networkSynchronized sends
     * it to clients with STREAM_CODEC, and cacheEncoding reuses the encoded form of an unchanged
     * value.
     */
    public static final Supplier<DataComponentType<HomeDataComponent>> HOME_POS = registerdata("home_pos",
            (b) -> b.persistent(HomeDataComponent.CODEC).networkSynchronized(HomeDataComponent.STREAM_CODEC).cacheEncoding());

    /**
     * Menu type whose factory is CheckInventoryMenu::new; an empty FeatureFlagSet means no
     * experimental feature must be enabled for it.
     */
    public static final Supplier<net.minecraft.world.inventory.MenuType<CheckInventoryMenu>> CHECK_INVENTORY = MENUS.register("check_inventory",
            () -> new net.minecraft.world.inventory.MenuType<>(CheckInventoryMenu::new, FeatureFlagSet.of()));

    /**
     * Menu type for the item codex screen, also with no feature flag requirement.
     */
    public static final Supplier<MenuType<ItemCodexMenu>> INFO_SCREEN = MENUS.register("item_codex",
            () -> new MenuType<>(ItemCodexMenu::new, FeatureFlagSet.of()));

    /**
     * Item codex entries come from data packs, in data/<namespace>/item_codex/<name>.json.
     */
    public static final ResourceKey<Registry<InfoButtons>> ITEM_CODEX_REGISTRY_KEY = ResourceKey.createRegistryKey(
            Identifier.withDefaultNamespace("item_codex"));

    /**
     * Declares the item codex registry as loaded from data packs. The third argument is the
     * network codec, so entries are synced to clients, and passing the same codec sends each full
     * entry. The constructor adds this as a mod-bus listener.
     */
    public static void registerDatapackRegistries(DataPackRegistryEvent.NewRegistry event) {
        event.dataPackRegistry(ITEM_CODEX_REGISTRY_KEY, InfoButtons.CODEC, InfoButtons.CODEC);
    }

    /**
     * Static listener class found by the loader for this mod id; its methods take mod-bus
     * registration events, so they need no addListener call.
     */
    @EventBusSubscriber(modid = BelgiesUtilityMod.MODID)
    public  static class Register{

        /**
         * Pairs each entity type above except CORE_BULLET with the attribute set its own class
         * builds; a new living entity type needs a matching put here.
         */
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            event.put(DEV.get(), DevEntity.createAttributes().build());
            event.put(CORE.get(), CoreEntity.createAttributes().build());
            event.put(COUNTDOWN_CORE.get(), CountDownCoreEntity.createAttributes().build());
            event.put(GOAT.get(), BlackGoatEntity.createAttributes().build());
            event.put(FERRET.get(), FerretEntity.createAttributes().build());
            event.put(HUNTER.get(), HunterEntity.createAttributes().build());
        }

        /**
         * DEV is the only type given a placement rule here. It spawns on the ground at the
         * motion-blocking heightmap that ignores leaves, and the any-light monster check drops the
         * darkness requirement. AND combines this predicate with any already registered for the
         * type, so both must pass.
         */
        @SubscribeEvent
        public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent e) {
            e.register(
                    DEV.get(),
                    SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::checkAnyLightMonsterSpawnRules,
                    RegisterSpawnPlacementsEvent.Operation.AND
            );
        }
    }

    /**
     * Mod tab placed after the vanilla combat tab; the icon is a supplier because the donation
     * block is not registered when this field initialises.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.belgies_utility"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> DONATION_BLOCK.get().asItem().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // Lists every entry of ITEMS in registration order, so each item registered there,
                // including the two block items, appears in this tab with no further change.
                for (DeferredHolder<Item, ? extends Item> item : ITEMS.getEntries()) {

                    output.accept(item.get());
                }
            }).build());

    /**
     * Runs once during mod loading. Each register must be attached here, before the registry
     * events fire, or its holders never resolve.
     */
    public BelgiesUtilityMod(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::register);
        // Both data-pack listeners handle the same NewRegistry event on the mod bus;
        // VariantRegistry's listener is added alongside this class's own.
        modEventBus.addListener(VariantRegistry::registerDatapackRegistries);
        modEventBus.addListener(BelgiesUtilityMod::registerDatapackRegistries);

        BLOCKS.register(modEventBus);
        BE.register(modEventBus);
        ITEMS.register(modEventBus);
        DATA.register(modEventBus);
        // VariantRegistry and GameRulesRegistry keep their own deferred registers, which are
        // attached here like the local ones.
        VariantRegistry.SERIALIZER_DEFERRED_REGISTER.register(modEventBus);
        VariantRegistry.DATA.register(modEventBus);
        GameRulesRegistry.RULES.register(modEventBus);

        CREATIVE_MODE_TABS.register(modEventBus);

        ENTITY.register(modEventBus);
        MENUS.register(modEventBus);

        // The attachment types the commands read (PVP_TOGGLE, HOME) come from ToggleKeepInventory;
        // the commands call .get() on them, so TYPES must be attached here.
        ToggleKeepInventory.TYPES.register(modEventBus);

        // Registers this instance on the game bus so its @SubscribeEvent methods,
        // onCommandsRegister and onServerStarting, receive game events.
        NeoForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);

        // Registers Config.SPEC as the COMMON config, which both client and server load.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Attaches the UEvents handlers to the game bus during common setup, after the registries are
     * filled; each listener's event type is taken from its method signature.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        NeoForge.EVENT_BUS.addListener(UEvents::join);
        NeoForge.EVENT_BUS.addListener(UEvents::pvpEvent);
        NeoForge.EVENT_BUS.addListener(UEvents::bossSpawnEvent);
        NeoForge.EVENT_BUS.addListener(UEvents::onChat);
        NeoForge.EVENT_BUS.addListener(UEvents::onServerTick);
        NeoForge.EVENT_BUS.addListener(UEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(UEvents::end);
        NeoForge.EVENT_BUS.addListener(UEvents::tabUpdate);
        NeoForge.EVENT_BUS.addListener(UEvents::playerTick);
        NeoForge.EVENT_BUS.addListener(UEvents::anvil);
        NeoForge.EVENT_BUS.addListener(UEvents::onExplosion);
    }

    /**
     * Registers TeleportPayload as client-to-server only: a client sends it, and the server
     * decodes it with STREAM_CODEC and runs handleTeleport with the payload and context.
     */
    public void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar r = event.registrar(MODID);
        r.playToServer(
                TeleportPayload.TYPE,
                TeleportPayload.STREAM_CODEC,
                (payload, context) ->
                TeleportPayload.handleTeleport(payload, context)
        );
    }

    /**
     * Registers the chat commands. A Brigadier command returns its success count, so 1 means it
     * worked and 0 goes with sendFailure.
     */
    @SubscribeEvent
    public void onCommandsRegister(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("pvp")
                        .executes((ctx) -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            // Stores a new PVPData holding the inverse of the current flag, then
                            // refreshes the tab-list name so other players see the change.
                            player.setData(ToggleKeepInventory.PVP_TOGGLE.get(), new PVPData(!player.getData(ToggleKeepInventory.PVP_TOGGLE.get()).getEnabled()));
                            player.refreshTabListName();
                            // Reads the flag after the toggle: if it was enabled, the stored value
                            // is now false, !false is true, and the message says DISABLED.
                            ctx.getSource().sendSuccess(() -> Component.literal("PVP is " + (!player.getData(ToggleKeepInventory.PVP_TOGGLE.get()).getEnabled() ? "DISABLED" : "ENABLED")), false);
                            return 1;
                        })
        );

        // requires applies to the whole checkinv literal even though it is chained after then, so
        // only admin-level sources see or run it.
        event.getDispatcher().register(
                Commands.literal("checkinv")
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes((ctx) -> {
                                    // The admin must be a player because the menu opens on their
                                    // screen; for a console source getPlayerOrException throws,
                                    // which Brigadier reports as a command error.
                                    ServerPlayer admin = ctx.getSource().getPlayerOrException();
                                    ServerPlayer target = EntityArgument.getPlayer(ctx, "target");
                                    admin.openMenu(new CheckInventoryProvider(target));
                                    return 1;
                                })
                        ).requires(Commands.hasPermission(Commands.LEVEL_ADMINS))
        );

        event.getDispatcher().register(
                Commands.literal("home")
                .executes((ctx) -> {
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    // hasData is checked first, so a player with no stored home gets the failure
                    // message instead of a default value.
                    if (player.hasData(ToggleKeepInventory.HOME.get())) {
                        // Looks up the stored dimension on the server; requireNonNull throws if no
                        // level exists for that key. The player lands at the block centre, for
                        // example (10, 64, -3) becomes (10.5, 64.5, -2.5), keeping current motion
                        // and rotation, and DO_NOTHING runs no step after arrival.
                        player.teleport(new TeleportTransition(
                                Objects.requireNonNull(player.level().getServer().getLevel(player.getData(ToggleKeepInventory.HOME.get()).getLevel())),
                                player.getData(ToggleKeepInventory.HOME.get()).getPos().getCenter(),
                                player.getDeltaMovement(),
                                player.getYRot(),
                                player.getXRot(),
                                TeleportTransition.DO_NOTHING));
                        ctx.getSource().sendSuccess(() -> Component.literal("Teleporting Home"), false);
                        return 1;
                    } else {
                        ctx.getSource().sendFailure(Component.literal("No Home Found!"));
                        return 0;
                    }
                })
        );

        event.getDispatcher().register(
                Commands.literal("set_home")
                        .executes((ctx) -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            // Overwrites any earlier home with the current dimension and block
                            // position, so each player keeps one home.
                            player.setData(ToggleKeepInventory.HOME.get(), new HomeData(player.level().dimension(), player.blockPosition()));
                            ctx.getSource().sendSuccess(() -> Component.literal("Setting Home"), false);
                            return 1;
                        })
        );

        // Three literal branches, Bug, Player and BlockPos, each end in a message argument that
        // takes the rest of the input; literals match case-sensitively, so /report bug is not
        // accepted.
        event.getDispatcher().register(
                Commands.literal("report")
                        .then(Commands.literal("Bug")
                                .then(Commands.argument("bug_to_report", MessageArgument.message())
                                        .executes(CommandExecutes::execute)))
                        .then(Commands.literal("Player")
                                .then(Commands.argument("player", EntityArgument.player())
                                        .then(Commands.argument("information", MessageArgument.message())
                                                .executes(CommandExecutes::executePlayer))))
                        .then(Commands.literal("BlockPos")
                                .then(Commands.argument("block_pos", BlockPosArgument.blockPos())
                                        .then(Commands.argument("information", MessageArgument.message())
                                                .executes(CommandExecutes::executeBlockPos)))));

        // Only player sources can use log_shop. It takes an owner, a shop position and one to five
        // item and cost pairs, with each cost between 1 and 1,000,000. executes is attached after
        // each cost, so the same handler runs for one to five pairs, and input ending on a Selling
        // argument without its Cost is rejected.
        event.getDispatcher().register(
                Commands.literal("log_shop")
                        .requires(source -> source.getEntity() instanceof ServerPlayer)
                        .then(Commands.argument("ShopOwner", EntityArgument.player())
                                .then(Commands.argument("ShopLocation", BlockPosArgument.blockPos())
                                        .then(Commands.argument("Selling1", ItemArgument.item(event.getBuildContext()))
                                                .then(Commands.argument("Cost1", IntegerArgumentType.integer(1, 1000000))
                                                        .executes(CommandExecutes::executeShop)
                                                        .then(Commands.argument("Selling2", ItemArgument.item(event.getBuildContext()))
                                                                .then(Commands.argument("Cost2", IntegerArgumentType.integer(1, 1000000))
                                                                        .executes(CommandExecutes::executeShop)
                                                                        .then(Commands.argument("Selling3", ItemArgument.item(event.getBuildContext()))
                                                                                .then(Commands.argument("Cost3", IntegerArgumentType.integer(1, 1000000))
                                                                                        .executes(CommandExecutes::executeShop)
                                                                                        .then(Commands.argument("Selling4", ItemArgument.item(event.getBuildContext()))
                                                                                                .then(Commands.argument("Cost4", IntegerArgumentType.integer(1, 1000000))
                                                                                                        .executes(CommandExecutes::executeShop)
                                                                                                        .then(Commands.argument("Selling5", ItemArgument.item(event.getBuildContext()))
                                                                                                                .then(Commands.argument("Cost5", IntegerArgumentType.integer(1, 1000000))
                                                                                                                        .executes(CommandExecutes::executeShop))))))))))))));

        // Sets the target's logged_shop persistent flag to false rather than removing the key; the
        // requires call chained after then limits the whole command to gamemaster-level sources.
        event.getDispatcher().register(
                Commands.literal("remove_logged_shop")
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes((ctx) -> {
                                    ServerPlayer player = EntityArgument.getPlayer(ctx, "target");
                                    player.getPersistentData().putBoolean("logged_shop", false);
                                    ctx.getSource().sendSuccess(() -> Component.literal("Removed " + player.getName().getString() +"'s Logged Shop"), false);
                                    return 1;
                                })
                        ).requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
        );

        // Muting yourself is refused before MutedPlayers is called. Passing true to sendSuccess
        // lets the feedback also be broadcast to operators.
        event.getDispatcher().register(
                Commands.literal("mute")
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(context -> {
                                    ServerPlayer sender = context.getSource().getPlayerOrException();
                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");

                                    UUID senderId = sender.getUUID();
                                    UUID targetId = target.getUUID();

                                    if (senderId.equals(targetId)) {
                                        context.getSource().sendFailure(Component.literal("You can't mute yourself."));
                                        return 0;
                                    }

                                    // The mute is recorded for the sender, with the target
                                    // identified by UUID.
                                    MutedPlayers.mutePlayerFor(sender, targetId);
                                    context.getSource().sendSuccess(() -> Component.literal("Muted " + target.getName().getString()), true);
                                    return 1;
                                })
                        )
        );

        // Unlike mute there is no self check, so unmuting yourself just passes your own UUID to
        // MutedPlayers.unmutePlayerFor.
        event.getDispatcher().register(
                Commands.literal("unmute")
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(context -> {
                                    ServerPlayer sender = context.getSource().getPlayerOrException();
                                    ServerPlayer target = EntityArgument.getPlayer(context, "target");

                                    UUID senderId = sender.getUUID();
                                    UUID targetId = target.getUUID();

                                    MutedPlayers.unmutePlayerFor(sender, targetId);
                                    context.getSource().sendSuccess(() -> Component.literal("Unmuted " + target.getName().getString()), true);
                                    return 1;
                                })
                        )
        );
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    /**
     * Also places items in vanilla tabs, beside the mod's own tab. Insertions run in statement
     * order: LAND_DEBUGER is anchored on LAND_CLAIMER, so the claimer must be inserted first or
     * the anchor is not yet in the tab.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.insertAfter(new ItemStack(Items.STICK), new ItemStack(LAND_CLAIMER.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            event.insertAfter(new ItemStack(LAND_CLAIMER.get()), new ItemStack(LAND_DEBUGER.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            event.insertAfter(new ItemStack(Items.PAPER), new ItemStack(DEV_LETTER.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            event.insertAfter(new ItemStack(Items.NETHER_STAR), new ItemStack(LAND_TOKEN.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        // COSMETIC_ITEM goes after the spyglass in the tools tab.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.insertAfter(new ItemStack(Items.SPYGLASS), new ItemStack(COSMETIC_ITEM.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }

    }
}
