// Stand-in for Minecraft's BlockPosArgument: three whole coordinates, each absolute or ~relative to the source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    private BlockPosArgument() {
    }

    public static BlockPosArgument blockPos() {
        return new BlockPosArgument();
    }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) {
        Coordinates coordinates = context.getArgument(name, Coordinates.class);
        Vec3 origin = context.getSource().getPosition();
        return new BlockPos(coordinates.x.resolve(origin.x), coordinates.y.resolve(origin.y), coordinates.z.resolve(origin.z));
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Coordinate x = readCoordinate(reader, start, false);
        Coordinate y = readCoordinate(reader, start, true);
        Coordinate z = readCoordinate(reader, start, true);
        return new Coordinates(x, y, z);
    }

    private static Coordinate readCoordinate(StringReader reader, int start, boolean separated) throws CommandSyntaxException {
        if (separated) {
            if (!reader.canRead() || reader.peek() != ' ') {
                reader.setCursor(start);
                throw reader.error("Incomplete (expected 3 coordinates)");
            }
            reader.skip();
        }
        if (!reader.canRead()) {
            reader.setCursor(start);
            throw reader.error("Incomplete (expected 3 coordinates)");
        }
        // Only ~ relative and absolute coordinates are read here; Minecraft's BlockPosArgument
        // also accepts ^ local coordinates.
        if (reader.peek() == '~') {
            reader.skip();
            boolean offset = reader.canRead() && reader.peek() != ' ';
            return new Coordinate(true, offset ? reader.readDouble() : 0);
        }
        return new Coordinate(false, reader.readInt());
    }

    private record Coordinate(boolean relative, double value) {
        int resolve(double origin) {
            return (int) Math.floor(relative ? origin + value : value);
        }
    }

    public record Coordinates(Coordinate x, Coordinate y, Coordinate z) {
    }
}
