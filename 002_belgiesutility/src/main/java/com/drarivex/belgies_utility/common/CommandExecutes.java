/*
 * Turns player commands into Discord webhook posts: three report commands build a bug or player
 * report, and a shop command lists one to five items with costs. Each execute method reads its
 * Brigadier arguments from the context, formats a Markdown string with a server-local timestamp,
 * passes it to sendReport, then tells the player in chat. sendReport picks the report or shop
 * webhook URL from Config, escapes the text into a JSON body and POSTs it; sendLog does the same
 * against the logging URL. The shop command also writes a persistent flag on the player and
 * refuses a second shop while that flag is set.
 */
package com.drarivex.belgies_utility.common;

import com.drarivex.belgies_utility.BelgiesUtilityMod;
import com.drarivex.belgies_utility.Config;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CommandExecutes {
    /**
     * Needs a player source: getPlayerOrException throws CommandSyntaxException for console or
     * command-block sources, so nothing is sent. Returns 1 as the success count, and the timestamp
     * uses the server's default time zone.
     */
    public static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        //get user
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        //get reason
        Component reason = MessageArgument.getMessage(context, "bug_to_report");
        //get formatted time
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        //formatted for discord
        String discordMessage = "**New Bug Report**\n" +
                "**Reporter**: " + reporter.getName().getString() + "\n" +
                "**Reason**: " + reason.getString() + "\n" +
                "**Time**: " + timestamp;

        //send report to discord
        sendReport(discordMessage, false);
        // sendReport catches its own failures, so the player sees this message even when the
        // webhook is unset or rejects the post.
        reporter.sendSystemMessage(Component.literal("The Report has been Noted, A mod will deal with it ASAP, Please Don't ping mods about reports"));
        return 1;
    }

    /**
     * Same flow as execute, with an added Location line from the block_pos argument in
     * BlockPos.toString form.
     */
    public static int executeBlockPos(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        //get user
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        //get reason
        Component reason = MessageArgument.getMessage(context, "information");
        //get blockpos
        BlockPos block_pos = BlockPosArgument.getBlockPos(context, "block_pos");
        //get formatted time
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        //formatted for discord
        String discordMessage = "**New Bug Report**\n" +
                "**Reporter**: " + reporter.getName().getString() + "\n" +
                "**Reason**: " + reason.getString() + "\n" +
                "**Location**: " + block_pos.toString() + "\n" +
                "**Time**: " + timestamp;

        //send report to discord
        sendReport(discordMessage, false);
        reporter.sendSystemMessage(Component.literal("The Report has been Noted, A mod will deal with it ASAP, Please Don't ping mods about reports"));
        return 1;
    }

    /**
     * The player argument must resolve to one online player, or the getter throws before anything
     * is sent.
     */
    public static int executePlayer(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        //get user
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        //get reported player
        ServerPlayer reported = EntityArgument.getPlayer(context, "player");
        //get reason
        Component reason = MessageArgument.getMessage(context, "information");
        //get formatted time
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        //formatted for discord
        String discordMessage = "**New Player Report**\n" +
                "**Reporter**: " + reporter.getName().getString() + "\n" +
                "**Reported**: " + reported.getName().getString() + "\n" +
                "**Reason**: " + reason.getString() + "\n" +
                "**Time**: " + timestamp;

        //send report
        sendReport(discordMessage, false);
        reporter.sendSystemMessage(Component.literal("The Report has been Noted, A mod will deal with it ASAP, Please Don't ping mods about reports"));
        return 1;
    }

    /**
     * Returns 0 without posting if the player's persistent data already has logged_shop set to
     * true; otherwise posts to the shop webhook and sets that flag.
     */
    public static int executeShop(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        CompoundTag persist = reporter.getPersistentData();

        // Parsed before the logged_shop check, so errors in this argument come first.
        BlockPos blockpos = BlockPosArgument.getBlockPos(context, "ShopLocation");

        if (persist.getBooleanOr("logged_shop", false)) {
            reporter.sendSystemMessage(Component.literal("§cYou have already logged a shop"), false);
            return 0;
        }
        //1-5 items and costs, only the first is required
        Item item1 = ItemArgument.getItem(context, "Selling1").item().value();
        int item1cost = IntegerArgumentType.getInteger(context, "Cost1");

        // Unused slots keep a null item and a cost of 0, and the null item is what later skips the
        // slot's line.
        int item2cost = 0;
        int item3cost = 0;
        int item4cost = 0;
        int item5cost = 0;

        Item item2;
        Item item3;
        Item item4;
        Item item5;

        item2 = null;
        item3 = null;
        item4 = null;
        item5 = null;

        // An argument missing from the parsed command makes its getter throw, and the catch keeps
        // the defaults. The item is assigned before the cost, so a slot with an item but no cost
        // keeps the item and prints Cost: 0.
        try {
            item2 = ItemArgument.getItem(context, "Selling2").item().value();
            item2cost = IntegerArgumentType.getInteger(context, "Cost2");
        } catch (Exception ignored) {

        }
        try {
            item3 = ItemArgument.getItem(context, "Selling3").item().value();
            item3cost = IntegerArgumentType.getInteger(context, "Cost3");
        } catch (Exception ignored) {

        }
        try {
            item4 = ItemArgument.getItem(context, "Selling4").item().value();
            item4cost = IntegerArgumentType.getInteger(context, "Cost4");
        } catch (Exception ignored) {

        }
        try {
            item5 = ItemArgument.getItem(context, "Selling5").item().value();
            item5cost = IntegerArgumentType.getInteger(context, "Cost5");
        } catch (Exception ignored) {

        }
        // Example: a block at 10, 64, -3 gives "X: 10 Y: 64 Z: -3".
        String shopLocation = String.format(
                "X: %d Y: %d Z: %d",
                blockpos.getX(),
                blockpos.getY(),
                blockpos.getZ()
        );
        // The first item line is always written. getDisplayName wraps the name in square brackets,
        // so both brackets are stripped, e.g. [Diamond] becomes Diamond. Brackets inside a name
        // are removed too.
        StringBuilder shopMessage = new StringBuilder();
        shopMessage
                .append(reporter.getName().getString()).append("'s Shop\n\n")
                .append("**Shop Location**: ").append("\n")
                .append("- ").append(shopLocation).append("\n\n")
                .append("**Selling**:").append("\n")
                .append("- ").append(getItemName(item1).replace("]", "").replace("[", "")).append(" - Cost: ").append(item1cost).append("\n");

        // Only slots whose item was parsed get a line, so the list grows with the optional pairs
        // supplied.
        if (item2 != null) {
            shopMessage.append("- ").append(getItemName(item2).replace("]", "").replace("[", "")).append(" - Cost: ").append(item2cost).append("\n");
        }
        if (item3 != null) {
            shopMessage.append("- ").append(getItemName(item3).replace("]", "").replace("[", "")).append(" - Cost: ").append(item3cost).append("\n");
        }
        if (item4 != null) {
            shopMessage.append("- ").append(getItemName(item4).replace("]", "").replace("[", "")).append(" - Cost: ").append(item4cost).append("\n");
        }
        if (item5 != null) {
            shopMessage.append("- ").append(getItemName(item5).replace("]", "").replace("[", "")).append(" - Cost: ").append(item5cost).append("\n");
        }

        //send report
        sendReport(shopMessage.toString(), true);


        // sendReport catches its exceptions, so the flag is set on every path that reaches this
        // point.
        reporter.getPersistentData().putBoolean("logged_shop", true);
        reporter.sendSystemMessage(Component.literal("Your Shop has been Logged within Discord"));

        return 1;
    }

    /**
     * Builds a one-item stack only to read its display name.
     */
    private static String getItemName(Item item) {
        ItemStack stack = new ItemStack(item);
        return stack.getDisplayName().getString();
    }

    /**
     * Runs synchronously on the calling thread, so the command waits for the POST. shop picks the
     * shop webhook, otherwise the report webhook. An empty URL logs a warning and returns with no
     * network call. Other failures, including a malformed URL, are caught and logged and never
     * reach the caller.
     */
    public static void sendReport(String content, boolean shop) {
        try {
            String webhookUrl = "";
            if (shop) {
                webhookUrl = Config.SHOP_WEBHOOK_URL.get();
            } else {
                webhookUrl = Config.WEBHOOK_URL.get();
            }
            if (webhookUrl.isEmpty()) {
                BelgiesUtilityMod.LOGGER.warn("Webhook URL is not set in config!");
                return;
            }
            URL url = new URL(webhookUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // Each timeout is 5000 ms, so a stalled endpoint holds the caller for about five
            // seconds per phase at most.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            //Properly escape JSON content
            content = content.replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("\n", "\\n");

            // The escaping above replaces backslashes first; doing it later would double the
            // backslashes just added for quotes and newlines. E.g. a"b becomes a\"b, and a line
            // break becomes \n. The empty parse list keeps @everyone, @here and role or user
            // mentions in player text from pinging anyone.
            String jsonPayload = "{\"content\": \"" + content + "\", \"allowed_mentions\": {\"parse\": []}}";

            // The body is UTF-8, and try-with-resources closes the stream before the response code
            // is read.
            try (OutputStream os = conn.getOutputStream()) {
                byte[] input = jsonPayload.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            // Discord answers a plain webhook post with 204 No Content. Any other code, 200
            // included, is only logged and never retried.
            int responseCode = conn.getResponseCode();
            if (responseCode != 204) {
                BelgiesUtilityMod.LOGGER.error("Discord webhook failed. Response code: " + responseCode);
            }
            conn.disconnect();
        } catch (Exception e) {
            BelgiesUtilityMod.LOGGER.error("Failed to send report to Discord", e);
        }
    }
    /**
     * Same POST sequence as sendReport, sent to the logging webhook from Config, with a payload
     * holding only the content field.
     */
    public static void sendLog(String content) {
        try {
            String webhookUrl = Config.LOGGING_URL.get();
            if (webhookUrl.isEmpty()) {
                BelgiesUtilityMod.LOGGER.warn("Webhook URL is not set in config!");
                return;
            }
            URL url = new URL(webhookUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            //Properly escape JSON content
            content = content.replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("\n", "\\n");

            String jsonPayload = "{\"content\": \"" + content + "\"}";

            try (OutputStream os = conn.getOutputStream()) {
                byte[] input = jsonPayload.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            int responseCode = conn.getResponseCode();
            if (responseCode != 204) {
                BelgiesUtilityMod.LOGGER.error("Discord webhook failed. Response code: " + responseCode);
            }
            conn.disconnect();
        } catch (Exception e) {
            BelgiesUtilityMod.LOGGER.error("Failed to send report to Discord", e);
        }
    }
}
