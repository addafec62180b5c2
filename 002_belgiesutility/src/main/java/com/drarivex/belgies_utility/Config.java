/*
 * Declares the mod's configuration spec and turns raw config strings into game values. A static
 * initializer defines every entry on one shared builder in push/pop sections: position strings,
 * donation and core numbers, and command options with webhook addresses and a list of item ids. It
 * then builds SPEC, which is what gets registered with the loader; the values only reflect the
 * file once that config is loaded. reloadBannedItems resolves the id list against the item
 * registry, and three getters parse "x,y,z" position strings, falling back to the origin on bad
 * input.
 */
package com.drarivex.belgies_utility;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
        /**
         * Shared by the static initializer; each push must be matched by a pop before build() is
         * called.
         */
        private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

        public static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_LIST;
        public static final ModConfigSpec.ConfigValue<Boolean> DISABLE_EXPLOSION_BLOCK_DAMAGE;
        public static final ModConfigSpec.ConfigValue<String> WEBHOOK_URL;
        public static final ModConfigSpec.ConfigValue<String> SHOP_WEBHOOK_URL;
        public static final ModConfigSpec.ConfigValue<String> LOGGING_URL;
        public static final ModConfigSpec.ConfigValue<Boolean> ARE_GROUND_ITEMS_DELETED_EVERY_15_MINS;
        public static final ModConfigSpec.ConfigValue<Boolean> ARE_BANNED_ITEMS_DELETED_FROM_PLAYERS;
        public static ModConfigSpec.ConfigValue<Integer> DONATION_BLOCK_TARGET;
        public static ModConfigSpec.ConfigValue<Integer> CORE_SURVIVE_TIME;
        public static final ModConfigSpec.ConfigValue<String> SHOPPING_BLOCKPOS;
        public static final ModConfigSpec.ConfigValue<String> SPAWN_BLOCKPOS;
        public static final ModConfigSpec.ConfigValue<String> CORE_SPAWN_BLOCKPOS;
        public static ModConfigSpec.ConfigValue<Double> MULTIPLIER;

        static {
                // push nests the keys below under an unleashed section in the config file until
                // the pop after them.
                BUILDER.comment("Unleashed Settings").push("unleashed");
                SHOPPING_BLOCKPOS = BUILDER
                        .comment("Shopping BlockPos in the format x,y,z (e.g. 100,64,200)")
                        .define("shoppingAreaBlockPos", "0,64,0");
                SPAWN_BLOCKPOS = BUILDER
                        .comment("Spawn BlockPos in the format x,y,z (e.g. 100,64,200)")
                        .define("spawnAreaBlockPos", "0,64,0");
                CORE_SPAWN_BLOCKPOS = BUILDER
                        .comment("Core Spawn BlockPos in the format x,y,z (e.g. 100,64,200)")
                        .define("coreSpawnAreaBlockPos", "0,64,0");
                BUILDER.pop();

                BUILDER.comment("Donation Block Settings").push("donation");
                // defineInRange rejects file values outside 0 to Integer.MAX_VALUE; the default is
                // 100000.
                DONATION_BLOCK_TARGET =  BUILDER
                        .comment("Value players need to reach for Donation Block to Fill")
                        .defineInRange("DonationTarget", 100000, 0, Integer.MAX_VALUE);
                // Default 1200, bounded to non-negative ints; the unit is set by the code that
                // reads it.
                CORE_SURVIVE_TIME = BUILDER
                        .comment("How long the core needs to be kept alive for")
                        .defineInRange("CoreKeptAliveTime", 1200, 0, Integer.MAX_VALUE);

                // A double bounded to 0 through 100.0 with default 1.0; the int literal 0 widens
                // to 0.0.
                MULTIPLIER = BUILDER
                        .comment("The core grant multiplier")
                        .defineInRange("CoreGrantMultiplier", 1.0,  0, 100.0);
                BUILDER.pop();

                BUILDER.comment("Commands").push("Commands");
                ARE_GROUND_ITEMS_DELETED_EVERY_15_MINS = BUILDER
                        .comment("Are Ground Items Deleted on a timer")
                        .define("ClearGroundItemsOnATimer", true);
                ARE_BANNED_ITEMS_DELETED_FROM_PLAYERS = BUILDER
                        .comment("Are Banned Items Deleted from Players")
                        .define("BannedItemsDeleted", true);
                // Webhook addresses are stored as plain strings; only the value's type is checked
                // at load.
                WEBHOOK_URL = BUILDER
                        .comment("The Discord Webhook URL used for /report command")
                        .define("webhook_url", "");
                SHOP_WEBHOOK_URL = BUILDER
                        .comment("The Discord Webhook URL used for shop log command")
                        .define("shop_webhook_url", "");
                LOGGING_URL = BUILDER
                        .comment("The Discord Webhook URL used for logging command")
                        .define("log_webhook_url", "");
                DISABLE_EXPLOSION_BLOCK_DAMAGE = BUILDER
                        .comment("Does Explosions (TNT, Creepers etc) Destroy Blocks")
                        .define("disable_explosion_block_damage", true);
                // The validator accepts any string element; whether an entry is a real item id is
                // decided later by reloadBannedItems.
                ITEM_LIST = BUILDER
                        .comment("List of removed item IDs")
                        .defineList("itemList", List.of("minecraft:bedrock"), obj -> obj instanceof String);

                BUILDER.pop();
                // Called after every define and the final pop; assigning SPEC here is legal even
                // though its declaration comes later in the class.
                SPEC = BUILDER.build();
        }

        public static final ModConfigSpec SPEC;

        /**
         * Builds a new list on each call and skips entries that cannot be used. For example,
         * ["minecraft:bedrock", "Bad Id!", "minecraft:unknown"] gives just bedrock. "Bad Id!"
         * fails tryParse because of its uppercase letters and space. The unregistered id resolves
         * to the item registry's default, air, and is filtered out. Duplicate ids are added twice.
         */
        public static List<Item> reloadBannedItems() {
                List<Item> bannedItems = new ArrayList<>();
                for (String itemId : ITEM_LIST.get()) {
                        Identifier id = Identifier.tryParse(itemId);
                        if (id == null) {
                                continue;
                        }

                        var item = BuiltInRegistries.ITEM.getValue(id);

                        if (item != Items.AIR) {
                                bannedItems.add(item);
                        }
                }
                return bannedItems;
        }

        public static BlockPos getShoppingPos() {
                String value = SHOPPING_BLOCKPOS.get();
                try {
                        // " 100, 64 ,200" trims to (100, 64, 200); "100,64" has two parts and goes
                        // to the catch. split drops trailing empty strings, so "1,2,3," still
                        // yields three parts and is accepted.
                        String[] parts = value.split(",");
                        if (parts.length != 3) {
                                throw new IllegalArgumentException("Invalid format");
                        }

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
         * Same parsing and fallback as getShoppingPos, applied to the spawn position key.
         */
        public static BlockPos getSpawnPos() {
                String value = SPAWN_BLOCKPOS.get();
                try {
                        String[] parts = value.split(",");
                        if (parts.length != 3) {
                                throw new IllegalArgumentException("Invalid format");
                        }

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
     * Same parsing and fallback again, applied to the core spawn position key.
     */
    public static BlockPos getCoreSpawningPos() {
            String value = CORE_SPAWN_BLOCKPOS.get();
            try {
                    String[] parts = value.split(",");
                    if (parts.length != 3) {
                            throw new IllegalArgumentException("Invalid format");
                    }

                    int x = Integer.parseInt(parts[0].trim());
                    int y = Integer.parseInt(parts[1].trim());
                    int z = Integer.parseInt(parts[2].trim());

                    return new BlockPos(x, y, z);
            } catch (Exception e) {
                    System.err.println("Invalid BlockPos config value: " + value);
                    return BlockPos.ZERO;
            }
    }
}
