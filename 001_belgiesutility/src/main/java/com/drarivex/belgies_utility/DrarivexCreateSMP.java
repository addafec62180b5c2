/*
 * Sets up a NeoForge mod: static deferred registers declare its blocks, items, block entity, menu,
 * entity types and a creative tab, and the constructor attaches each register to the mod event bus
 * so those entries exist once registration runs. During common setup, handlers from Events are
 * added to the game bus. On each command registration, chat commands are built and gated by Config
 * flags. Nested subscriber classes register client renderers, screens and model layers, and, on
 * both sides, entity attributes. Commands, renderers and tab contents all read the same static
 * holders, so those holders must be registered before any of them is used.
 */
package com.drarivex.belgies_utility;

import com.drarivex.belgies_utility.belgiemascot.DrarivexMascotEntity;
import com.drarivex.belgies_utility.belgiemascot.DrarivexMascotRenderer;
import com.drarivex.belgies_utility.checkInventory.CheckInventoryMenu;
import com.drarivex.belgies_utility.checkInventory.CheckInventoryProvider;
import com.drarivex.belgies_utility.checkInventory.CheckInventoryScreen;
import com.drarivex.belgies_utility.copperBoss.CopperBossCopperModel;
import com.drarivex.belgies_utility.copperBoss.CopperBossEntity;
import com.drarivex.belgies_utility.copperBoss.CopperBossModel;
import com.drarivex.belgies_utility.copperBoss.CopperBossRenderer;
import com.drarivex.belgies_utility.copperMerchant.CopperMerchantEntity;
import com.drarivex.belgies_utility.copperMerchant.CopperMerchantModel;
import com.drarivex.belgies_utility.copperMerchant.CopperMerchantRenderer;
import com.drarivex.belgies_utility.donationBlock.DonationBlock;
import com.drarivex.belgies_utility.donationBlock.DonationBlockEntity;
import com.drarivex.belgies_utility.donationBlock.DonationBlockRenderer;
import com.drarivex.belgies_utility.meteorEntity.MeteorEntity;
import com.drarivex.belgies_utility.meteorEntity.MeteorModel;
import com.drarivex.belgies_utility.meteorEntity.MeteorRenderer;
import com.drarivex.belgies_utility.portalBlock.ShoppingPortalBlock;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * The loader finds this class through the annotation and constructs it with the mod bus and
 * container; the id must equal the one in the mod metadata.
 */
@Mod(DrarivexCreateSMP.MODID)
public class DrarivexCreateSMP {
    
    // Define mod id in a common place for everything to reference
    public static final String MODID = "belgies_utility";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();
    // Create a Deferred Register to hold Blocks which will all be registered under the MODID namespace
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    // Create a Deferred Register to hold Items which will all be registered under the MODID namespace
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    // Create a Deferred register to hold Entitys which will all be registered under the MODID namespace
    public static final DeferredRegister<EntityType<?>> ENTITY = DeferredRegister.create(Registries.ENTITY_TYPE,MODID);

    /**
     * Holds block entity types; it is attached to the mod bus in the constructor, and without that
     * DONATION_BLOCK_ENTITY would never resolve.
     */
    public static final DeferredRegister<BlockEntityType<?>> BE = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, DrarivexCreateSMP.MODID);

    /**
     * Holds menu types such as CHECK_INVENTORY; the client links each one to a screen in the
     * RegisterMenuScreensEvent handler below.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, DrarivexCreateSMP.MODID);

    // Create a Deferred Register to hold CreativeModeTabs which will all be registered under the MODID namespace
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Creates a new Block with the id "belgies_utility:copper_statue", combining the namespace and path
    public static final DeferredBlock<Block> COPPER_STATUE = BLOCKS.register("copper_statue", () -> new CopperStatueBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(0.5f, 6f).noOcclusion().sound(SoundType.COPPER)));
    // Creates a new item with the id "belgies_utility:copper_statue", combining the namespace and path
    public static final DeferredItem<Item> COPPER_STATUE_ITEM = ITEMS.register("copper_statue", () -> new CopperStatueItem(COPPER_STATUE.get(), new Item.Properties()));


    /**
     * A negative destroy time makes the block unbreakable in survival, and 3600000 explosion
     * resistance leaves it standing through blasts; noLootTable means it drops nothing,
     * PushReaction.BLOCK stops pistons moving it, and noOcclusion keeps neighbouring faces drawn.
     */
    public static final DeferredBlock<Block> DONATION_BLOCK = BLOCKS.register("donation_block", () -> new DonationBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(-1f, 3600000f).noLootTable().pushReaction(PushReaction.BLOCK).noOcclusion().sound(SoundType.COPPER)));
    /**
     * Plain block item with default properties, so it stacks to the default size, unlike the
     * single-stack tools below.
     */
    public static final DeferredItem<Item> DONATION_BLOCK_ITEM = ITEMS.register("donation_block", () -> new BlockItem(DONATION_BLOCK.get(), new Item.Properties()));
    /**
     * The supplier runs only when the register fires, so DONATION_BLOCK is already bound by then;
     * the type accepts only that block, and build(null) passes no data-fixer type.
     */
    public static final Supplier<BlockEntityType<DonationBlockEntity>> DONATION_BLOCK_ENTITY = BE.register("donation_block", () -> BlockEntityType.Builder.of(DonationBlockEntity::new, DONATION_BLOCK.get()).build(null));

    /**
     * Same protection as the donation block, plus noCollission so entities walk through it instead
     * of standing on it.
     */
    public static final DeferredBlock<Block> SHOPPING_PORTAL_BLOCK = BLOCKS.register("shopping_portal", () -> new ShoppingPortalBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(-1f, 3600000f).noCollission().noLootTable().pushReaction(PushReaction.BLOCK).noOcclusion().sound(SoundType.COPPER)));
    public static final DeferredItem<Item> SHOPPING_PORTAL_BLOCK_ITEM = ITEMS.register("shopping_portal", () -> new BlockItem(SHOPPING_PORTAL_BLOCK.get(), new Item.Properties()));

    /**
     * Stacks to one and survives fire and lava as an item entity; it is also the creative tab
     * icon.
     */
    public static final DeferredItem<Item> LAND_CLAIMER = ITEMS.register("land_claimer", () -> new LandClaimerItem(new Item.Properties().stacksTo(1).fireResistant()));
    /**
     * The registry path is "land_debug", so the item id differs from the field name; it is a plain
     * Item with no behaviour of its own.
     */
    public static final DeferredItem<Item> LAND_DEBUGER = ITEMS.register("land_debug", () -> new Item(new Item.Properties().stacksTo(1).fireResistant()));

    /**
     * Stacks to 99 instead of the usual 64; EPIC rarity only changes the colour of the name.
     */
    public static final DeferredItem<Item> CAGE_FRAGMENT = ITEMS.register("cage_fragment",() -> new Item(new Item.Properties().rarity(Rarity.EPIC).stacksTo(99).fireResistant()));
    /**
     * Same stack size of 99 as the cage fragment, with UNCOMMON name colour.
     */
    public static final DeferredItem<Item> COPPER_COIN = ITEMS.register("copper_coin", () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON).stacksTo(99).fireResistant()));

    /**
     * Each cosmetic is a single-stack CosmeticItem; every one of them gets a CosmeticItemRenderer
     * with Curios during client setup, so a new cosmetic needs a matching line there to be drawn
     * when worn.
     */
    public static final DeferredItem<Item> COSMETIC_ALLAY_WINGS = ITEMS.register("allay_wings_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_RAVAGER_HORNS = ITEMS.register("ravager_horns_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_AXOLOTL_HAIR = ITEMS.register("axolotl_hair_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_BLAZE_RODS = ITEMS.register("blaze_rods_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_BOGGED_MUSHROOMS = ITEMS.register("bogged_mushrooms_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_SNIFFER_EARS = ITEMS.register("sniffer_ears_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_GUARDIAN_THORNS = ITEMS.register("guardian_thorns_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_WARDEN_TENDRILS = ITEMS.register("warden_tendrils_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_PANDA_EARS = ITEMS.register("panda_ears_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_RABBIT_EARS = ITEMS.register("rabbit_ears_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_WITCH_HAT = ITEMS.register("witch_hat_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_SHULKER = ITEMS.register("shulker_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));

    /**
     * Passes the key of the loot table belgies_utility:mystery_egg, which resolves from data pack
     * files; MysteryEggItem decides when that table is rolled.
     */
    public static final DeferredItem<Item> CAGED_EGG = ITEMS.register("caged_egg", () -> new MysteryEggItem(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(MODID, "mystery_egg")), new Item.Properties()));
    public static final DeferredItem<Item> COSMETIC_COG = ITEMS.register("cog_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));
    public static final DeferredItem<Item> COSMETIC_SALMON = ITEMS.register("salmon_cosmetic", () -> new CosmeticItem(new Item.Properties().stacksTo(1).fireResistant()));

    /**
     * The loot table path is "templates", not the item path "caged_template", so renaming one does
     * not rename the other.
     */
    public static final DeferredItem<Item> CAGED_TEMPLATE = ITEMS.register("caged_template", () -> new MysteryEggItem(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(MODID,"templates")),new Item.Properties()));
    /**
     * Unlike the other special items it is not fire resistant, so it burns in lava or fire as an
     * item entity.
     */
    public static final DeferredItem<Item> LAND_TOKEN = ITEMS.register("land_token", () -> new Item(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)));
    /**
     * Same pattern as the caged egg, pointing at the caged_banner_pattern loot table.
     */
    public static final DeferredItem<Item> CAGED_BANNER_PATTERN = ITEMS.register("caged_banner_pattern", () -> new MysteryEggItem(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(MODID,"caged_banner_pattern")),new Item.Properties()));
    /**
     * The loot table path here is "caged_sherd" while the item id is caged_pottery_sherd.
     */
    public static final DeferredItem<Item> CAGED_POTTERY_SHERD = ITEMS.register("caged_pottery_sherd", () -> new MysteryEggItem(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(MODID,"caged_sherd")),new Item.Properties()));

    /**
     * CheckInventoryMenu::new is the client-side constructor the menu type uses when the server
     * opens it; an empty FeatureFlagSet means no feature flag has to be enabled for the menu to
     * exist.
     */
    public static final Supplier<MenuType<CheckInventoryMenu>> CHECK_INVENTORY = MENUS.register("check_inventory", () -> new MenuType<>(CheckInventoryMenu::new, FeatureFlagSet.of()));


    /**
     * Holds mob effects; it is attached to the mod bus in the constructor like the other
     * registers.
     */
    public static final DeferredRegister<MobEffect> EFFECT = DeferredRegister.create(Registries.MOB_EFFECT, MODID);


    // Register mascot NPC entity
    public static final Supplier<EntityType<DrarivexMascotEntity>> NPC =  ENTITY.register("mascot",
            () -> EntityType.Builder.of(DrarivexMascotEntity::new, MobCategory.CREATURE)
                    .sized(0.6F, 1.8F)
                    .fireImmune()
                    .clientTrackingRange(8)
                    .build("npc"));

    // Register Copper Boss entity
    public static final Supplier<EntityType<CopperBossEntity>> BOSS =  ENTITY.register("boss",
            () -> EntityType.Builder.of(CopperBossEntity::new, MobCategory.MONSTER)
                    .sized(1.5F, 1.5F)
                    .fireImmune()
                    .clientTrackingRange(10)
                    .build("boss"));

    // Register Copper Merchant entity
    public static final Supplier<EntityType<CopperMerchantEntity>> COPPER_MERCHANT =  ENTITY.register("copper_merchant",
            () -> EntityType.Builder.of(CopperMerchantEntity::new, MobCategory.CREATURE)
                    .sized(1F, 1F)
                    .fireImmune()
                    .clientTrackingRange(10)
                    .build("copper_merchant"));

    // Register Meteor entity
    public static final Supplier<EntityType<MeteorEntity>> METEOR =  ENTITY.register("meteor",
            () -> EntityType.Builder.of(MeteorEntity::new, MobCategory.MISC)
                    .sized(2F, 2F)
                    .fireImmune()
                    .clientTrackingRange(8)
                    .build("meteor"));


    /**
     * This egg spawns the BOSS type; the two hex values are the egg's base and spot colours.
     */
    public static final DeferredItem<Item> CAGE_SPAWN_EGG = ITEMS.register("cage_spawn_egg", () -> new DeferredSpawnEggItem(BOSS,0x302f34, 0x938978, new Item.Properties()));
    /**
     * Passing the supplier NPC rather than the type lets the spawn egg look the entity type up
     * after registration instead of when the item is built.
     */
    public static final DeferredItem<Item> MASCOT_SPAWN_EGG = ITEMS.register("mascot_spawn_egg", () -> new DeferredSpawnEggItem(NPC, 0x7d4e29, 0xb8a882, new Item.Properties()));
    /**
     * Spawns COPPER_MERCHANT, with its own base and spot colours.
     */
    public static final DeferredItem<Item> MERCHANT_SPAWN_EGG = ITEMS.register("merchant_spawn_egg", () -> new DeferredSpawnEggItem(COPPER_MERCHANT, 0xad5f45, 0xe3826c, new Item.Properties()));

    // Creates a creative tab with the id "belgies_utility:belgies_tab" holding every item of this mod
    public static final Supplier<CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("belgies_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("belgies_utility.tab"))
            .icon(() -> LAND_CLAIMER.get().getDefaultInstance())
            
            .displayItems((output, op) -> {
                // The first lambda parameter holds the display parameters and the second is the
                // output; iterating getEntries adds every item registered through ITEMS, in
                // registration order, including block items and spawn eggs, so new items join the
                // tab with no extra code.
                for (DeferredHolder<Item, ? extends Item> item : ITEMS.getEntries()) {
                    // Tab contents are built after registration finishes, so each holder is bound
                    // by the time get is called.
                    op.accept(item.get());
                }
            }).build());

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognise some parameter types like IEventBus or ModContainer and pass them in automatically.
    public DrarivexCreateSMP(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        // Register the Deferred Register to the mod event bus so blocks get registered
        BLOCKS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ITEMS.register(modEventBus);

        // Every register must be attached here before the mod bus fires registration, or its
        // entries are never created and their get calls fail.
        MENUS.register(modEventBus);

        // Needed for DONATION_BLOCK_ENTITY, which the client renderer registration reads during
        // client setup.
        BE.register(modEventBus);

        // The entity types are attached right after effects; each spawn egg and renderer depends
        // on the entity types being registered here.
        EFFECT.register(modEventBus);
        ENTITY.register(modEventBus);

        // Attachment types live in another class but must join the same mod bus to be registered.
        ModAttachmentTypes.ATTACHMENT_TYPES.register(modEventBus);

        // Sound events are registered from another class through the same bus.
        SoundRegistry.SOUND_EVENTS.register(modEventBus);
        // Register the Deferred Register to the mod event bus so tabs get registered
        CREATIVE_MODE_TABS.register(modEventBus);
        // Attaches the stat register; ModStats.register is called separately during common setup.
        ModStats.STAT.register(modEventBus);
        // Registering the instance on the game bus is what makes onCommandsRegister and
        // onServerStarting receive events; the nested classes are picked up separately by their
        // annotations.
        NeoForge.EVENT_BUS.register(this);
        // Register the creative tab contents listener
        modEventBus.addListener(this::addCreative);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.STARTUP, Config.SPEC);
    }

    /**
     * Runs on the mod bus after registration; work outside enqueueWork may run in parallel with
     * other mods' setup.
     */
    private void commonSetup(FMLCommonSetupEvent event)
    {
        // Runs directly in the setup event, not inside the queued work.
        ModStats.register();
        // Queued work runs on the main thread after parallel setup, so the listeners below are
        // added in a fixed, single-threaded order.
        event.enqueueWork(() -> {

            // Each method reference is added to the game bus, which infers the event type from the
            // method's parameter; none of these handlers fire until common setup has run.
            NeoForge.EVENT_BUS.addListener(Events::onServerTick);
            NeoForge.EVENT_BUS.addListener(Events::onExplosion);
            NeoForge.EVENT_BUS.addListener(Events::onPlayerTick);
            NeoForge.EVENT_BUS.addListener(Events::onChat);
            NeoForge.EVENT_BUS.addListener(Events::onPlayerDrops);
            NeoForge.EVENT_BUS.addListener(Events::onClone);
            NeoForge.EVENT_BUS.addListener(Events::pvpEnabled);
            NeoForge.EVENT_BUS.addListener(Events::AnvilEvent);
            NeoForge.EVENT_BUS.addListener(Events::bossSpawnEvent);
            NeoForge.EVENT_BUS.addListener(Events::Commands);
            NeoForge.EVENT_BUS.addListener(Events::removePortals);
        });
    }



    /**
     * Fires whenever the server builds its command dispatcher, so every command below is rebuilt
     * then from the current config values.
     */
    @SubscribeEvent
    public void onCommandsRegister(RegisterCommandsEvent event) {
        // belgies_utility:pvp
        event.getDispatcher().register(Commands.literal("pvp").executes(ctx -> {
            // Throws a command syntax exception when the source is not a player, so the console
            // cannot run this command.
            ServerPlayer admin = (ctx.getSource()).getPlayerOrException();
            // A missing key reads as false, so the first run stores true; only the executing
            // player's own data is changed.
            admin.getPersistentData().putBoolean("pvp", !admin.getPersistentData().getBoolean("pvp"));
            // The message reads the flag after the toggle: stored true prints DISABLED and stored
            // false prints ENABLED, so the first run reports DISABLED.
            ctx.getSource().sendSuccess(() -> Component.literal("PVP is " + (!admin.getPersistentData().getBoolean("pvp") ? "ENABLED" : "DISABLED")), false);
            return 1;
        }).requires(src -> src.hasPermission(2)));

        // belgies_utility:checkinv
        if(Config.CHECK_INVENTORY_ENABLED.get()) {
            // Registered only when the config flag is true at the time the dispatcher is built.
            event.getDispatcher().register(Commands.literal("checkinv").then(
                    Commands.argument("target", EntityArgument.player()).executes(ctx -> {
                        // The viewer must be a player, because a menu can only be opened for a
                        // player.
                        ServerPlayer admin = (ctx.getSource()).getPlayerOrException();

                        ServerPlayer target = EntityArgument.getPlayer(ctx, "target");
                        // The server opens the CHECK_INVENTORY menu for the admin, built around
                        // the target, and the client shows CheckInventoryScreen for it.
                        admin.openMenu(new CheckInventoryProvider(target));

                        return 1;
                    })
            ).requires(src -> src.hasPermission(2)));
        }

        // belgies_utility:report

        if(Config.REPORT_COMMAND_ENABLED.get()) {
            // Three branches, "Bug" with one message, "Player" with a player and a message, and
            // "BlockPos" with a position and a message, each end in their own CommandExecutes
            // handler; literals are case sensitive and there is no permission check, so any source
            // can report.
            event.getDispatcher().register(Commands.literal("report").then(
                    Commands.literal("Bug").then(Commands.argument("bug_to_report", MessageArgument.message()).executes(CommandExecutes::execute
                    ))).then(Commands.literal("Player").then(Commands.argument("player", EntityArgument.player()).then(Commands.argument("information", MessageArgument.message()).executes(CommandExecutes::executePlayer)))
                    ).then(Commands.literal("BlockPos").then(Commands.argument("block_pos", BlockPosArgument.blockPos()).then(Commands.argument("information", MessageArgument.message()).executes(CommandExecutes::executeBlockPos)))
            ));
        }

        // A single literal with no arguments and no permission check.
        if(Config.RULES_COMMAND_ENABLED.get()) {
            event.getDispatcher().register(Commands.literal("rules").executes(
                    CommandExecutes::executeRules
            ));
        }

        if(Config.LOG_SHOP_COMMAND_ENABLED.get()) {
            // Only sources whose entity is a ServerPlayer may use it; after owner and location
            // come one to five item and cost pairs, and executes sits on each cost node, so any
            // full count of pairs runs, for example "/log_shop Steve 10 64 -5 minecraft:diamond 3"
            // runs executeShop with one pair, while a trailing item with no cost does not; every
            // cost must lie between 1 and 1,000,000.
            event.getDispatcher().register(
                    Commands.literal("log_shop").requires(source -> source.getEntity() instanceof ServerPlayer)
                            .then(Commands.argument("ShopOwner", EntityArgument.player())
                                    .then(Commands.argument("ShopLocation", BlockPosArgument.blockPos())
                                            .then(Commands.argument("Selling1", ItemArgument.item(event.getBuildContext()))
                                                    .then(Commands.argument("Cost1", IntegerArgumentType.integer(1, 1000000)).executes(CommandExecutes::executeShop)
                                                            .then(Commands.argument("Selling2", ItemArgument.item(event.getBuildContext()))
                                                                    .then(Commands.argument("Cost2", IntegerArgumentType.integer(1, 1000000)).executes(CommandExecutes::executeShop)
                                                                            .then(Commands.argument("Selling3", ItemArgument.item(event.getBuildContext()))
                                                                                    .then(Commands.argument("Cost3", IntegerArgumentType.integer(1, 1000000)).executes(CommandExecutes::executeShop)
                                                                                            .then(Commands.argument("Selling4", ItemArgument.item(event.getBuildContext()))
                                                                                                    .then(Commands.argument("Cost4", IntegerArgumentType.integer(1, 1000000)).executes(CommandExecutes::executeShop)
                                                                                                            .then(Commands.argument("Selling5", ItemArgument.item(event.getBuildContext()))
                                                                                                                    .then(Commands.argument("Cost5", IntegerArgumentType.integer(1, 1000000)).executes(CommandExecutes::executeShop)

        ))))))))))))
        );
        }

        // belgies_utility:remove_logged_shop
        event.getDispatcher().register(Commands.literal("remove_logged_shop").then(
                Commands.argument("target", EntityArgument.player()).executes(context -> {
                    // Acts on the target's data, not the sender's; without getPlayerOrException
                    // the sender may also be the console.
                    ServerPlayer player = EntityArgument.getPlayer(context, "target");
                    // Writes false instead of removing the key; a missing key would read as false
                    // anyway.
                    player.getPersistentData().putBoolean("logged_shop", false);
                    context.getSource().sendSuccess(() -> Component.literal("Removed " + player.getName().getString() + "'s Logged Shop"), false);
                    // This command has no config gate, so it is registered in every case.
                    return 1;

                })
        ).requires(p -> p.hasPermission(2)));

        if(Config.WARP_COMMAND_ENABLED.get()) {
            // Two literals, spawn and shopping, each map to their own teleport handler; the bare
            // "warp" literal has no executes of its own, so it needs one of them.
            event.getDispatcher().register(Commands.literal("warp")
                    .then(Commands.literal("spawn").executes(
                            CommandExecutes::executeSpawnTeleport
                    ))
                    .then(Commands.literal("shopping").executes(
                            CommandExecutes::executeShoppingTeleport
                    )));
        }

        if(Config.MUTE_COMMAND_ENABLED.get()) {
            event.getDispatcher().register(Commands.literal("mute").then(
                    Commands.argument("target", EntityArgument.player()).executes(context -> {
                        // The muter must be a player because mutes are keyed by the sender's UUID.
                        ServerPlayer sender = context.getSource().getPlayerOrException();
                        ServerPlayer target = EntityArgument.getPlayer(context, "target");

                        UUID senderId = sender.getUUID();
                        UUID targetId = target.getUUID();

                        // Returning 0 signals a failed run after sending the failure text.
                        if (senderId.equals(targetId)) {
                            context.getSource().sendFailure(Component.literal("You can't mute yourself."));
                            return 0;
                        }

                        // The map is keyed by the muter's UUID and holds the set of UUIDs they
                        // muted; computeIfAbsent creates the set on a first mute, and the HashSet
                        // ignores a repeat of the same target.
                        Events.mutedPlayers
                                .computeIfAbsent(senderId, k -> new HashSet<>())
                                .add(targetId);

                        // Besides the in-memory map, the mute is written to the server's
                        // SaveMutedPlayersData.
                        SaveMutedPlayersData data = SaveMutedPlayersData.get(sender.server);
                        data.mutePlayer(senderId, targetId);

                        // The true flag also sends the feedback to operators who receive command
                        // output.
                        context.getSource().sendSuccess(() -> Component.literal("Muted " + target.getName().getString()), true);
                        return 1;
                    })
            ));
        }

        // belgies_utility:unmute user
        if(Config.MUTE_COMMAND_ENABLED.get()) {
            // Registered under the same config flag as mute, so the two are always both present or
            // both absent.
            event.getDispatcher().register(
                    Commands.literal("unmute")
                            .then(Commands.argument("target", EntityArgument.player()).executes(context -> {
                                ServerPlayer sender = context.getSource().getPlayerOrException();
                                ServerPlayer target = EntityArgument.getPlayer(context, "target");

                                UUID senderId = sender.getUUID();
                                UUID targetId = target.getUUID();

                                // Null only when this sender has no set in the map.
                                Set<UUID> muted = Events.mutedPlayers.get(senderId);

                                if (muted != null) {
                                    // Removing a UUID that is not in the set leaves the set
                                    // unchanged.
                                    muted.remove(targetId);
                                    context.getSource().sendSuccess(() -> Component.literal("Unmuted " + target.getName().getString()), true);
                                } else {
                                    context.getSource().sendFailure(Component.literal("Player wasn't muted."));
                                }

                                // Returns 1 in both branches, including after the failure message.
                                return 1;
                            }))
            );
        }

    }


    /**
     * Added to the mod bus in the constructor, but its empty body adds nothing; the mod's items
     * reach creative tabs only through the tab's own displayItems.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {

    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {

    }

    /**
     * The CLIENT value keeps this class from loading on a dedicated server, where the renderer
     * classes it references do not exist.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Curios draws each of these items with the given renderer when worn in a curio slot;
            // the statue item uses its own renderer and every cosmetic shares
            // CosmeticItemRenderer.
            CuriosRendererRegistry.register(COPPER_STATUE_ITEM.get(), CopperStatueItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_ALLAY_WINGS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_BLAZE_RODS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_GUARDIAN_THORNS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_AXOLOTL_HAIR.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_BOGGED_MUSHROOMS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_RAVAGER_HORNS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_SNIFFER_EARS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_WARDEN_TENDRILS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_WITCH_HAT.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_SHULKER.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_PANDA_EARS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_RABBIT_EARS.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_COG.get(), CosmeticItemRenderer::new);
            CuriosRendererRegistry.register(COSMETIC_SALMON.get(), CosmeticItemRenderer::new);
            // The donation block's block entity needs a registered renderer to be drawn.
            BlockEntityRenderers.register(DONATION_BLOCK_ENTITY.get(), DonationBlockRenderer::new);

        }



        /**
         * Shares its name with the setup handler above; the bus tells them apart by the event type
         * in the parameter.
         */
        @SubscribeEvent
        public static void onClientSetup(RegisterMenuScreensEvent event) {
            if (FMLLoader.getDist() == Dist.CLIENT) {
                // Links the menu type to its screen, so when the server opens CHECK_INVENTORY the
                // client builds a CheckInventoryScreen.
                event.register(CHECK_INVENTORY.get(), CheckInventoryScreen::new);
            }
        }
    }

    /**
     * Renderers and model layers exist only on the client, so this class is also limited to the
     * client.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class EntityBits {

        @SubscribeEvent
        public static void registerEntityRenders(EntityRenderersEvent.RegisterRenderers event) {
            // Each entity type needs a renderer here, or the client cannot draw it when the entity
            // comes into view.
            event.registerEntityRenderer(NPC.get(), DrarivexMascotRenderer::new);
             event.registerEntityRenderer(BOSS.get(), CopperBossRenderer::new); // Register boss renderer
            event.registerEntityRenderer(COPPER_MERCHANT.get(), CopperMerchantRenderer::new); // Register merchant renderer
            event.registerEntityRenderer(METEOR.get(), MeteorRenderer::new);
        }

        @SubscribeEvent
        public static void registerEntityModels(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Each layer is keyed by namespace, path and the layer name "main"; a model that bakes
            // a layer must use an equal location, or the lookup fails. The boss has two layers,
            // "boss" and "boss_copper".
            event.registerLayerDefinition(new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(MODID,"boss"), "main"),
                    CopperBossModel::createBodyLayer);
            event.registerLayerDefinition(new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(MODID,"boss_copper"), "main"),
                    CopperBossCopperModel::createBodyLayer);
            event.registerLayerDefinition(new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(MODID,"copper_merchant"), "main"),
                    CopperMerchantModel::createBodyLayer);
            event.registerLayerDefinition(new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(MODID,"meteor"), "main"),
                    MeteorModel::createBodyLayer);
        }


    }


    /**
     * No dist is set, so this runs on both client and server, which both need the attributes.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD)
    public static class Register {
        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // A living entity type spawned without default attributes fails, so every living type
            // registered above needs an entry here.
            event.put(NPC.get(), DrarivexMascotEntity.createAttributes().build());
            event.put(BOSS.get(), CopperBossEntity.createAttributes().build());
            event.put(COPPER_MERCHANT.get(), CopperMerchantEntity.createAttributes().build());
            event.put(METEOR.get(), MeteorEntity.createAttributes().build());


        }


        /**
         * The body adds no spawn placement rules for these entity types.
         */
        @SubscribeEvent
        public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {

        }


    }


}
