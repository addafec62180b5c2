// Stand-in for Minecraft's CommandSourceStack: who runs a command (player or console), where, with what permission, and where replies go.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final MinecraftServer server;
    private final Vec3 position;
    private final @Nullable Entity entity;
    private final int permissionLevel;
    private final Component displayName;

    /** output receives every reply: a player's sendSystemMessage, or the console's message list. */
    public CommandSourceStack(Consumer<Component> output, MinecraftServer server, ServerLevel level, Vec3 position,
                              @Nullable Entity entity, int permissionLevel, Component displayName) {
        this.output = output;
        this.server = server;
        this.position = position;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.displayName = displayName;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Vec3 getPosition() {
        return position;
    }

    public @Nullable Entity getEntity() {
        return entity;
    }

    public @Nullable ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /** With broadcastToOps, other operators online get the grey "[name: message]" line, as in the game. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        // Every reply is sent here; the game's source also holds back replies from a silent source
        // and gates the operator broadcast on game rules.
        Component component = message.get();
        output.accept(component);
        if (broadcastToOps) {
            Component line = Component.literal("[").append(displayName).append(": ").append(component).append("]")
                    .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (player != entity && player.permissionLevel > 0) {
                    player.sendSystemMessage(line);
                }
            }
        }
    }

    /**
     * Always delivered here; the game's source drops it when the source is silent.
     */
    public void sendFailure(Component message) {
        output.accept(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }
}
