/*
 * Declares the mod's configuration with NeoForge's ModConfigSpec. The static block defines every
 * value, grouping them into TOML sections with push/pop pairs, and then builds SPEC from the
 * builder. The public ConfigValue fields are the handles that other code reads with get(). Three
 * kinds of helper turn string settings into game objects. reloadBannedItems resolves the item ID
 * list through the item registry. The BlockPos getters parse "x,y,z" strings and fall back to
 * BlockPos.ZERO when the text is malformed.
 */
package com.drarivex.belgies_utility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Registering on the mod event bus lets the static onLoad method receive ModConfigEvent.
 */
@EventBusSubscriber(modid = "belgies_utility", bus = EventBusSubscriber.Bus.MOD)
public class Config
{
    /**
     * One builder is shared by the whole static block, and each push is paired with a pop so that
     * the next section starts again at the top level.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static Set<Item> items = new HashSet<>();

    /**
     * Holds the raw item ID strings as written in the file; reloadBannedItems turns them into Item
     * objects.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_LIST;

    /**
     * The URLs are kept as plain strings; nothing in this class parses or checks them.
     */
    public static final ModConfigSpec.ConfigValue<String> WEBHOOK_URL;
    public static final ModConfigSpec.ConfigValue<String> SHOP_WEBHOOK_URL;
    public static final ModConfigSpec.ConfigValue<String> LOGGING_URL;
    public static final ModConfigSpec.ConfigValue<String> RULES;
    public static final ModConfigSpec.ConfigValue<Boolean> DISABLE_EXPLOSION_BLOCK_DAMAGE;

    /**
     * This is a resource-location string, not an Item, and this class never resolves it; its
     * default points at this mod's copper coin ID.
     */
    public static ModConfigSpec.ConfigValue<String> LOG_IN_ITEM;

    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_ONE;
    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_TWO;
    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_THREE;
    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_FOUR;
    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_FIVE;
    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_SIX;
    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_SEVEN;
    public static ModConfigSpec.ConfigValue<String> MASCOT_BUTTON_TITLE_EIGHT;



    /**
     * These positions are stored as "x,y,z" text rather than numbers, so read them through
     * getShoppingPos, getSpawnPos and getCageSpawnPos to get a BlockPos.
     */
    public static final ModConfigSpec.ConfigValue<String> SHOPPING_BLOCKPOS;
    public static final ModConfigSpec.ConfigValue<String> SPAWN_BLOCKPOS;
    public static final ModConfigSpec.ConfigValue<String> BOSS_SPAWNPOS;
    /**
     * Both bounds are range-checked against -64..320, the vanilla overworld's vertical span; each
     * value is checked on its own.
     */
    public static ModConfigSpec.ConfigValue<Integer> ENTITY_MIN_Y;
    public static ModConfigSpec.ConfigValue<Integer> ENTITY_MAX_Y;
    public static ModConfigSpec.ConfigValue<Boolean> RENDER_MASCOT_NAME;
    public static ModConfigSpec.ConfigValue<Boolean> IS_MASCOT_SLIM_BODY;



    public static final ModConfigSpec.ConfigValue<Boolean> ARE_GROUND_ITEMS_DELETED_EVERY_15_MINS;
    public static final ModConfigSpec.ConfigValue<Boolean> ARE_BANNED_ITEMS_DELETED_FROM_PLAYERS;

    public static ModConfigSpec.ConfigValue<Integer> THE_CAGE_HEALTH;
    public static ModConfigSpec.ConfigValue<Integer> THE_CAGE_DAMAGE;
    public static ModConfigSpec.ConfigValue<Integer> CAGE_FRAGMENT_AMOUNT;
    public static final ModConfigSpec.ConfigValue<Boolean> SHOW_CAGE_NAME;

    public static ModConfigSpec.ConfigValue<Integer> RESET_TIME;
    public static ModConfigSpec.ConfigValue<Integer> DONATION_BLOCK_TARGET;


    public static final ModConfigSpec.ConfigValue<Boolean> REPORT_COMMAND_ENABLED;
    public static final ModConfigSpec.ConfigValue<Boolean> RULES_COMMAND_ENABLED;
    public static final ModConfigSpec.ConfigValue<Boolean> MUTE_COMMAND_ENABLED;
    public static final ModConfigSpec.ConfigValue<Boolean> LOG_SHOP_COMMAND_ENABLED;
    public static final ModConfigSpec.ConfigValue<Boolean> WARP_COMMAND_ENABLED;

    public static final ModConfigSpec.ConfigValue<Boolean> CHECK_INVENTORY_ENABLED;
    public static ModConfigSpec.ConfigValue<Integer> LOG_IN_ITEM_AMOUNT;
    public static ModConfigSpec.ConfigValue<Boolean> GRANTS_FIRST_LOGIN_REWARD;

    static
    {
        // Each push/pop pair becomes a TOML table, such as [unleashed], and the keys defined
        // between the two calls are nested under it.
        BUILDER.comment("Unleashed Settings").push("unleashed");
        // The value is measured in day-time ticks: 0..24000 covers one full day, so the default of
        // 2000 is 2000 ticks into the day.
        RESET_TIME = BUILDER
                .comment("The time of day the Unleashed Restocks")
                .defineInRange("RestockTime", 2000, 0, 24000);


        BUILDER.pop();
        BUILDER.comment("Donation Block Settings").push("donation");
        // defineInRange checks the loaded value against its bounds and puts the default in place
        // of a value outside them; Integer.MAX_VALUE only leaves the upper end as open as an int
        // allows.
        DONATION_BLOCK_TARGET = BUILDER
                .comment("Value players need to reach for Donation Block to Fill")
                .defineInRange("DonationTarget", 1000000, 0, Integer.MAX_VALUE);
        BUILDER.pop();



        BUILDER.comment("The Cage Settings").push("cage");
        THE_CAGE_HEALTH = BUILDER
                .comment("The Health of The Cage Boss")
                .defineInRange("TheCageHealth", 300, 0, Integer.MAX_VALUE);
        THE_CAGE_DAMAGE = BUILDER
                .comment("The Damage of The Cage Boss")
                .defineInRange("TheCageDamage", 30, 0, Integer.MAX_VALUE);
        CAGE_FRAGMENT_AMOUNT = BUILDER
                .comment("The Amount of Fragments")
                .defineInRange("FragmentAmount", 99, 0, Integer.MAX_VALUE);
        SHOW_CAGE_NAME = BUILDER
                .comment("Show The Cage Name")
                .define("showCageName", true);
        ENTITY_MIN_Y = BUILDER
                .comment("The Min Spawning Y for the Entity")
                .defineInRange("EntityMinY", 64, -64, 320);
        ENTITY_MAX_Y = BUILDER
                .comment("The Max Spawning Y for the Entity")
                .defineInRange("EntityMaxY", 74, -64, 320);
        // This uses the same "x,y,z" text format that getCageSpawnPos parses, so "100,64,200"
        // becomes BlockPos(100, 64, 200).
        BOSS_SPAWNPOS = BUILDER.
                comment("The Cage Spawn BlockPos in the format x,y,z (e.g. 100,64,200)")
                .define("CageSpawnLocation", "0,64,0");
        BUILDER.pop();


        BUILDER.comment("Mascot Settings").push("mascot");
        RENDER_MASCOT_NAME = BUILDER
                .comment("Does Mascot Have a Name Tag")
                .define("doesMascotHaveNameTag", true);
        IS_MASCOT_SLIM_BODY = BUILDER
                .comment("Does Mascot Have a Slim Skin Body")
                .define("doesMascotHaveSlimSkin", true);
        // The eight titles are separate keys rather than one list, so each button label has its
        // own default and can be edited alone.
        MASCOT_BUTTON_TITLE_ONE = BUILDER
                .comment("Mascot Title One")
                .define("MascotTitleOne", "PVP");
        MASCOT_BUTTON_TITLE_TWO = BUILDER
                .comment("Mascot Title Two")
                .define("MascotTitleTwo", "Commands");
        MASCOT_BUTTON_TITLE_THREE = BUILDER
                .comment("Mascot Title Three")
                .define("MascotTitleThree", "Rules");
        MASCOT_BUTTON_TITLE_FOUR = BUILDER
                .comment("Mascot Title Four")
                .define("MascotTitleFour", "Skyblock");
        MASCOT_BUTTON_TITLE_FIVE = BUILDER
                .comment("Mascot Title Five")
                .define("MascotTitleFive", "Mascot");
        MASCOT_BUTTON_TITLE_SIX = BUILDER
                .comment("Mascot Title Six")
                .define("MascotTitleSix", "Currency");
        MASCOT_BUTTON_TITLE_SEVEN = BUILDER
                .comment("Mascot Title Seven")
                .define("MascotTitleSeven", "Claiming");
        MASCOT_BUTTON_TITLE_EIGHT = BUILDER
                .comment("Mascot Title Eight")
                .define("MascotTitleEight", "Reporting");
        BUILDER.pop();



        // This section stays open until the pop just before build(). Every key defined from here
        // on, including the webhooks, rules, positions, login reward and item list, is therefore
        // stored under the Commands table.
        BUILDER.comment("Commands").push("Commands");

        REPORT_COMMAND_ENABLED = BUILDER
                .comment("Report Command Enabled")
                .define("ReportCommandEnabled", true);
        RULES_COMMAND_ENABLED = BUILDER
                .comment("Rules Command Enabled")
                .define("RulesCommandEnabled", true);
        LOG_SHOP_COMMAND_ENABLED = BUILDER
                .comment("Log Shop Command Enabled")
                .define("LogShopCommandEnabled", true);
        WARP_COMMAND_ENABLED = BUILDER
                .comment("Warp Command Enabled")
                .define("WarpCommandEnabled", true);
        MUTE_COMMAND_ENABLED = BUILDER
                .comment("Mute Command Enabled")
                .define("MuteCommandEnabled", true);
        CHECK_INVENTORY_ENABLED = BUILDER
                .comment("Check Inventory Command Enabled")
                .define("CheckInventoryCommandEnabled", true);

        ARE_GROUND_ITEMS_DELETED_EVERY_15_MINS = BUILDER
                .comment("Are Ground Items Deleted on a timer")
                .define("ClearGroundItemsOnATimer", true);

        SHOPPING_BLOCKPOS = BUILDER
                .comment("Shopping BlockPos in the format x,y,z (e.g. 100,64,200)")
                .define("shoppingAreaBlockPos", "0,64,0");

        SPAWN_BLOCKPOS = BUILDER
                .comment("Spawn BlockPos in the format x,y,z (e.g. 100,64,200)")
                .define("spawnAreaBlockPos", "0,64,0");


        ARE_BANNED_ITEMS_DELETED_FROM_PLAYERS = BUILDER
                .comment("Are Banned Items Deleted from Players")
                .define("BannedItemsDeleted", true);

        LOG_IN_ITEM = BUILDER
                .comment("Item to Grant players on first login")
                .define("firstLogInGrant", "belgies_utility:copper_coin");
        GRANTS_FIRST_LOGIN_REWARD = BUILDER
                .comment("Grants a item for players first log in")
                .define("GrantsFirstLoginReward", true);
        // The range allows zero.
        LOG_IN_ITEM_AMOUNT = BUILDER
                .comment("Number of Items to Grant players on first login")
                .defineInRange("LoginRewardAmount", 16, 0, Integer.MAX_VALUE);

        WEBHOOK_URL = BUILDER
                .comment("The Discord Webhook URL used for /report command")
                .define("webhook_url", "");
        SHOP_WEBHOOK_URL = BUILDER
                .comment("The Discord Webhook URL used for shop log command")
                .define("shop_webhook_url", "");
        LOGGING_URL = BUILDER
                .comment("The Discord Webhook URL used for logging command")
                .define("log_webhook_url", "");
        RULES = BUILDER
                .comment("The Server Rules")
                .define("rules", "The server has no set rules");
        DISABLE_EXPLOSION_BLOCK_DAMAGE = BUILDER
                .comment("Does Explosions (TNT, Creepers etc) Destroy Blocks")
                .define("disable_explosion_block_damage", true);


        // a list of strings that are treated as resource locations for items
        ITEM_LIST = BUILDER
                        .comment("List of removed item IDs")
                        .defineList("itemList",
                                List.of("minecraft:bedrock"),
                                obj -> obj instanceof String);
        BUILDER.pop();

        // This must run after every define call, because a value defined after build() would not
        // be part of SPEC.
        SPEC = BUILDER.build();
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
    }

    /**
     * Builds a fresh list on each call from the current ITEM_LIST entries, keeping only IDs that
     * resolve to a real item. For example, ["minecraft:bedrock", "bad id!", "modx:unknown"] yields
     * just [bedrock]: the second entry fails to parse and the third falls back to air.
     */
    public static List<Item> reloadBannedItems() {
        List<Item> bannedItems = new ArrayList<>();
        for (String itemId : ITEM_LIST.get()) {
            // tryParse returns null instead of throwing on a malformed ID, such as one with a
            // space, so a bad entry is skipped without stopping the loop.
            ResourceLocation id = ResourceLocation.tryParse(itemId);
            if (id == null) continue;

            // ITEM is a defaulted registry, so a well-formed but unknown ID gives Items.AIR; the
            // next check drops it, along with an explicit minecraft:air entry.
            Item item = BuiltInRegistries.ITEM.get(id);
            if (item != Items.AIR) {
                // Duplicates are kept because the result is a list, so an ID listed twice appears
                // twice.
                bannedItems.add(item);
            }
        }
        return bannedItems;
    }

    /**
     * Parses the shopping position text into a BlockPos. For example, "100, 64 ,200" gives (100,
     * 64, 200) because each part is trimmed before parsing.
     */
    public static BlockPos getShoppingPos() {
        String value = SHOPPING_BLOCKPOS.get();
        try {
            // split drops trailing empty strings, so "1,2,3," still gives three parts, while
            // "1,,3" leaves an empty middle part that parseInt rejects.
            String[] parts = value.split(",");
            // Text with two parts ("100,64") or four parts ends up in the catch block like any
            // other parse failure.
            if (parts.length != 3) throw new IllegalArgumentException("Invalid format");
            int x = Integer.parseInt(parts[0].trim());
            int y = Integer.parseInt(parts[1].trim());
            int z = Integer.parseInt(parts[2].trim());
            return new BlockPos(x, y, z);
        } catch (Exception e) {
            System.err.println("Invalid BlockPos config value: " + value);
            return BlockPos.ZERO;
        }
    }

    /**
     * Uses the same parsing and BlockPos.ZERO fallback as getShoppingPos, reading the cage spawn
     * key instead.
     */
    public static BlockPos getCageSpawnPos() {
        String value = BOSS_SPAWNPOS.get();
        try {
            String[] parts = value.split(",");
            if (parts.length != 3) throw new IllegalArgumentException("Invalid format");
            int x = Integer.parseInt(parts[0].trim());
            int y = Integer.parseInt(parts[1].trim());
            int z = Integer.parseInt(parts[2].trim());
            return new BlockPos(x, y, z);
        } catch (Exception e) {
            System.err.println("Invalid BlockPos config value: " + value);
            return BlockPos.ZERO;
        }
    }

    /**
     * Uses the same parsing and BlockPos.ZERO fallback as getShoppingPos, reading the spawn area
     * key instead.
     */
    public static BlockPos getSpawnPos() {
        String value = SPAWN_BLOCKPOS.get();
        try {
            String[] parts = value.split(",");
            if (parts.length != 3) throw new IllegalArgumentException("Invalid format");
            int x = Integer.parseInt(parts[0].trim());
            int y = Integer.parseInt(parts[1].trim());
            int z = Integer.parseInt(parts[2].trim());
            return new BlockPos(x, y, z);
        } catch (Exception e) {
            System.err.println("Invalid BlockPos config value: " + value);
            return BlockPos.ZERO;
        }
    }




    /**
     * Assigned in the static block above; Java allows the declaration to come after the
     * initializer because the block only assigns the field and never reads it.
     */
    static final ModConfigSpec SPEC;
}
