// Stand-in for Minecraft's EntityArgument (player form): an online player's name, or @s for the source itself.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument player() {
        return new EntityArgument();
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        ServerPlayer player = target.equals("@s")
                ? context.getSource().getPlayer()
                : context.getSource().getServer().getPlayerList().getPlayerByName(target);
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return player;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String target = reader.readUnquotedString();
        // Only @s is accepted as a selector here, while Minecraft's player argument also takes @p,
        // @a, @r and @e with selector arguments.
        if (target.startsWith("@") && !target.equals("@s")) {
            reader.setCursor(start);
            throw reader.error("Unknown selector type '" + target + "'");
        }
        // A UUID, at 36 characters, is rejected here, while Minecraft's player argument accepts a
        // UUID as well as a name.
        if (target.isEmpty() || target.length() > 16) {
            reader.setCursor(start);
            throw reader.error("Invalid name or UUID");
        }
        return target;
    }
}
