// Stand-in for Minecraft's StringRepresentableArgument: one of an enum's serialized names.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.util.StringRepresentable;

public class StringRepresentableArgument<T extends Enum<T> & StringRepresentable> implements ArgumentType<T> {
    private final Supplier<T[]> values;

    protected StringRepresentableArgument(Codec<T> codec, Supplier<T[]> values) {
        // The codec is ignored here and ids are matched against getSerializedName, while Minecraft
        // decodes the converted id through the codec.
        this.values = values;
    }

    @Override
    public T parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String id = reader.readUnquotedString();
        for (T value : values.get()) {
            if (value.getSerializedName().equals(convertId(id))) {
                return value;
            }
        }
        reader.setCursor(start);
        throw reader.error("Invalid value \"" + id + "\"");
    }

    protected String convertId(String id) {
        return id;
    }
}
