// Stand-in for Minecraft's ItemArgument: an item id (namespace optional, "minecraft" by default) looked up in BuiltInRegistries.ITEM.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ItemArgument implements ArgumentType<ItemInput> {
    private ItemArgument() {
    }

    /**
     * The build context is ignored and items are looked up in BuiltInRegistries.ITEM, while
     * Minecraft's ItemArgument looks them up through the context's registries.
     */
    public static ItemArgument item(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static <S> ItemInput getItem(CommandContext<S> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Only the id is read here; Minecraft's ItemArgument also parses a bracketed component
        // list after the id.
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) {
            reader.skip();
        }
        String typed = reader.getString().substring(start, reader.getCursor());
        String id = typed.contains(":") ? typed : "minecraft:" + typed;
        Identifier key = Identifier.tryParse(id);
        if (key != null) {
            var holder = BuiltInRegistries.ITEM.get(key);
            if (holder.isPresent()) {
                return new ItemInput(holder.get());
            }
        }
        reader.setCursor(start);
        throw reader.error("Unknown item '" + id + "'");
    }
}
