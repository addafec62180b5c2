/*
 * Handles the mod's player commands: bug, block and player reports, a one-time shop listing, a
 * rules message, and teleports to two configured overworld points. The report and shop handlers
 * build Markdown-style text from the command arguments and pass it to sendReport. sendReport picks
 * the report or shop webhook from Config and posts the text as a JSON body, and sendLog posts to a
 * separate logging webhook the same way. Each handler needs a player as the command source and
 * throws a CommandSyntaxException otherwise. The shop handler keeps a logged_shop flag in the
 * player's persistent data so each player logs a shop once, and the teleport handlers queue the
 * move on the server's executor.
 */
package com.drarivex.belgies_utility;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.MessageArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CommandExecutes {
    /**
     * Builds the plain bug report from the player's name, the bug_to_report text and the server
     * time. Returns 1 whether or not the post succeeded, because sendReport logs its own failures
     * and never throws.
     */
    public static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        Component reason = MessageArgument.getMessage(context, "bug_to_report");
        // Uses the server's default time zone, and the text shows no zone.
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

        String content = "**New Bug Report**\n" +
                "**Reporter**: " + reporter.getName().getString() + "\n" +
                "**Reason**: " + reason.getString() + "\n" +
                "**Time**: " + timestamp;

        sendReport(content, false);
        reporter.sendSystemMessage(Component.literal("The Report has been Noted, A mod will deal with it ASAP, Please Don't ping mods about reports"));
        return 1;
    }

    /**
     * Same as execute, but reads the text from the information argument and adds the target block,
     * printed through BlockPos.toString.
     */
    public static int executeBlockPos(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        Component reason = MessageArgument.getMessage(context, "information");
        BlockPos blockPos = BlockPosArgument.getBlockPos(context, "block_pos");
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

        String content = "**New Bug Report**\n" +
                "**Reporter**: " + reporter.getName().getString() + "\n" +
                "**Reason**: " + reason.getString() + "\n" +
                "**Location**: " + blockPos.toString() + "\n" +
                "**Time**: " + timestamp;

        sendReport(content, false);
        reporter.sendSystemMessage(Component.literal("The Report has been Noted, A mod will deal with it ASAP, Please Don't ping mods about reports"));
        return 1;
    }

    /**
     * EntityArgument.getPlayer throws a CommandSyntaxException when the selector matches no online
     * player, so no report is sent in that case.
     */
    public static int executePlayer(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        ServerPlayer reported = EntityArgument.getPlayer(context, "player");
        Component reason = MessageArgument.getMessage(context, "information");
        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));

        String content = "**New Player Report**\n" +
                "**Reporter**: " + reporter.getName().getString() + "\n" +
                "**Reported**: " + reported.getName().getString() + "\n" +
                "**Reason**: " + reason.getString() + "\n" +
                "**Time**: " + timestamp;

        sendReport(content, false);
        reporter.sendSystemMessage(Component.literal("The Report has been Noted, A mod will deal with it ASAP, Please Don't ping mods about reports"));
        return 1;
    }


    /**
     * Posts a player's shop listing to the shop webhook. The persistent flag is checked after the
     * position is read but before any item argument, so a refused call sends nothing.
     */
    public static int executeShop(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        CompoundTag data = reporter.getPersistentData();

        BlockPos pos = BlockPosArgument.getBlockPos(context, "ShopLocation");

        if (data.getBoolean("logged_shop")) {
            reporter.displayClientMessage(
                    Component.literal("§cYou have already logged a shop"),
                    false
            );
            // Returning 0 marks the command as unsuccessful to the dispatcher.
            return 0; // Terminate execution
        }

// Required items
        Item item1 = ItemArgument.getItem(context, "Selling1").getItem();
        // Selling1 and Cost1 are read outside any try, so if either is missing the command stops
        // here.
        int cost1 = IntegerArgumentType.getInteger(context, "Cost1");

// Optional items
        int cost2 = 0, cost3 = 0, cost4 = 0, cost5 = 0;
        Item item2 = null, item3 = null, item4 = null, item5 = null;

// Safely get optional arguments
        try {
            item2 = ItemArgument.getItem(context, "Selling2").getItem();
            cost2 = IntegerArgumentType.getInteger(context, "Cost2");
        }catch (Exception ignored) {}

        try {
            item3 = ItemArgument.getItem(context, "Selling3").getItem();
            cost3 = IntegerArgumentType.getInteger(context, "Cost3");
        }catch (Exception ignored) {}

        try {
            item4 = ItemArgument.getItem(context, "Selling4").getItem();
            cost4 = IntegerArgumentType.getInteger(context, "Cost4");
        }catch (Exception ignored) {}

        try {
            item5 = ItemArgument.getItem(context, "Selling5").getItem();
            cost5 = IntegerArgumentType.getInteger(context, "Cost5");
        }catch (Exception ignored) {}

// Format position
        String formattedPos = String.format("X: %d Y: %d Z: %d",
                pos.getX(), pos.getY(), pos.getZ());

// Build message
        StringBuilder content = new StringBuilder();
        // The stack's display name comes wrapped in square brackets, so both bracket characters
        // are stripped and [Stone] becomes Stone. Brackets inside a name are removed as well.
        content.append(reporter.getName().getString()).append("'s Shop\n\n")
                .append("**Shop Location**: ").append("\n")
                .append("- " + formattedPos).append("\n\n")
                .append("**Selling**:\n")
                .append("- " + getItemName(item1).replace("]", "").replace("[", "")).append(" - Cost: ").append(cost1).append("\n");

        // Only the slots that were read get a line, in slot order, so a shop with items 1 and 3
        // lists two lines.
        if (item2 != null)
            content.append("- " + getItemName(item2).replace("]", "").replace("[", "")).append(" - Cost: ").append(cost2).append("\n");
        if (item3 != null)
            content.append("- " + getItemName(item3).replace("]", "").replace("[", "")).append(" - Cost: ").append(cost3).append("\n");
        if (item4 != null)
            content.append("- " + getItemName(item4).replace("]", "").replace("[", "")).append(" - Cost: ").append(cost4).append("\n");
        if (item5 != null)
            content.append("- " + getItemName(item5).replace("]", "").replace("[", "")).append(" - Cost: ").append(cost5).append("\n");

        // true routes the text to SHOP_WEBHOOK_URL instead of the report webhook.
        sendReport(content.toString(),true);
        // This is reached only after sendReport returns. A call that threw earlier, such as one
        // missing a required argument, leaves the flag unset, so the player can try again.
        reporter.getPersistentData().putBoolean("logged_shop", true);
        reporter.sendSystemMessage(Component.literal("Your Shop has been Logged within Discord"));

        return 1;
    }

    /**
     * A one-item stack is built only to reach its display name. Nothing is added to any inventory.
     */
    private static String getItemName(Item item) {
        return new ItemStack(item).getDisplayName().getString();
    }

    public static int executeRules(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer reporter = context.getSource().getPlayerOrException();
        // The configured rules text is sent as one literal component, styled bold and red as a
        // whole.
        reporter.sendSystemMessage(Component.literal(Config.RULES.get()).withStyle(ChatFormatting.BOLD, ChatFormatting.RED));
        return 1;
    }

    public static int executeSpawnTeleport(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        // getLevel returns null when no level is registered for that key, and this check stops a
        // teleport into a null level.
        ServerLevel overworld = player.getServer().getLevel(Level.OVERWORLD);
        if (overworld == null) {
            player.sendSystemMessage(Component.literal("Overworld not found!"));
            return 0;
        }

        // The position is read before the task is queued and is captured by the lambda.
        final BlockPos pos = Config.getSpawnPos();

        // The move runs later as a server task, so the method returns 1 before the player has
        // moved. Block coordinates are passed unchanged, so target (100, 70, -20) puts the
        // player's feet at x 100.0 rather than the block centre. The current yaw and pitch are
        // kept.
        player.getServer().execute(() -> {
            player.teleportTo(overworld, pos.getX(), pos.getY(), pos.getZ(), player.getYRot(), player.getXRot());
            player.sendSystemMessage(Component.literal("Teleported to Spawn!"));
        });

        return 1;
    }

    public static int executeShoppingTeleport(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ServerLevel overworld = player.getServer().getLevel(Level.OVERWORLD);
        if (overworld == null) {
            player.sendSystemMessage(Component.literal("Overworld not found!"));
            return 0;
        }

        // Mirrors executeSpawnTeleport, using the shopping position from Config.
        final BlockPos pos = Config.getShoppingPos();

        player.getServer().execute(() -> {
            player.teleportTo(overworld, pos.getX(), pos.getY(), pos.getZ(), player.getYRot(), player.getXRot());
            player.sendSystemMessage(Component.literal("Teleporting to Shopping Area..."));
        });

        return 1;
    }

    /**
     * Posts content as one webhook message. shop selects SHOP_WEBHOOK_URL, and otherwise
     * WEBHOOK_URL is used. The HTTP request runs on the calling thread and blocks until the
     * response arrives or a timeout fires. Every exception, including a malformed URL, is caught
     * and logged, so callers never see a failure.
     */
    public static void sendReport(String content, boolean shop) {
        try {
            String webhookUrl = shop ? Config.SHOP_WEBHOOK_URL.get() : Config.WEBHOOK_URL.get();
            // An empty URL means the webhook is not configured, so the method warns and sends
            // nothing.
            if (webhookUrl.isEmpty()) {
                DrarivexCreateSMP.LOGGER.warn("Webhook URL is not set in config!");
                return;
            }

            URL url = new URL(webhookUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The call can wait up to about five seconds to connect and five more for the reply.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            // Properly format the content string
            content = content.replace("\\", "\\\\")  // Escape backslashes
                    .replace("\"", "\\\"") // Escape quotes
                    .replace("\n", "\\n"); // Escape new lines

            // Backslashes must be escaped before quotes and newlines. Otherwise the backslashes
            // those replacements add would be doubled, so \" would become \\\". An empty parse
            // list keeps @everyone, @here and role or user mentions in player text from pinging.
            String jsonPayload = "{\"content\": \"" + content + "\", \"allowed_mentions\": {\"parse\": []}}";

            // Closing the stream in try-with-resources finishes the request body before the
            // response code is read.
            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = jsonPayload.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            int responseCode = connection.getResponseCode();
            // A Discord webhook post without the wait parameter answers 204 No Content on success.
            // Any other code, for example 400 for a rejected body or 429 for rate limiting, is
            // logged.
            if (responseCode != 204) {
                DrarivexCreateSMP.LOGGER.error("Discord webhook failed. Response code: " + responseCode);
            }
            connection.disconnect();
        } catch (Exception e) {
            DrarivexCreateSMP.LOGGER.error("Failed to send report to Discord", e);
        }
    }


    /**
     * Uses the same steps as sendReport, but always posts to LOGGING_URL, and the body holds only
     * the content field.
     */
    public static void sendLog(String content) {
        try {
            String webhookUrl = Config.LOGGING_URL.get();
            if (webhookUrl.isEmpty()) {
                DrarivexCreateSMP.LOGGER.warn("Webhook URL is not set in config!");
                return;
            }

            URL url = new URL(webhookUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            // Properly format the content string
            content = content.replace("\\", "\\\\")  // Escape backslashes
                    .replace("\"", "\\\"") // Escape quotes
                    .replace("\n", "\\n"); // Escape new lines

            String jsonPayload = "{\"content\": \"" + content + "\"}";

            try (OutputStream os = connection.getOutputStream()) {
                byte[] input = jsonPayload.getBytes("utf-8");
                os.write(input, 0, input.length);
            }

            int responseCode = connection.getResponseCode();
            if (responseCode != 204) {
                DrarivexCreateSMP.LOGGER.error("Discord webhook failed. Response code: " + responseCode);
            }
            connection.disconnect();
        } catch (Exception e) {
            // This uses the same message as sendReport, so a failed log post appears in the server
            // log as a report failure.
            DrarivexCreateSMP.LOGGER.error("Failed to send report to Discord", e);
        }
    }
}
