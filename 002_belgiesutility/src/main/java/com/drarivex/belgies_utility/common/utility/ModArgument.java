/*
 * Defines a command argument that parses one of a fixed set of type names, ignoring case, into a
 * Types constant. A command registers it through types() and reads the parsed value back with
 * getTypes, using the same argument name. Types also carries a codec that works by serialization
 * key and a network codec that works by integer id.
 */
package com.drarivex.belgies_utility.common.utility;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.IntFunction;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.StringRepresentableArgument;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

public class ModArgument extends StringRepresentableArgument<ModArgument.Types>{
    /**
     * The input name is lower-cased before lookup, so "Moobloom" and "MOOBLOOM" both resolve to
     * MOOBLOOM.
     */
    private static final Codec<ModArgument.Types> LOWER_CASE_CODEC = StringRepresentable.fromEnumWithMapping(ModArgument::keptTypes, s -> s.toLowerCase(Locale.ROOT));
    /**
     * Returns a new array holding every constant, so the argument accepts all types and filters
     * none out.
     */
    private static Types[] keptTypes(){
        return Arrays.stream(Types.values()).toArray(Types[]::new);
    }
    public ModArgument(){
        super(ModArgument.LOWER_CASE_CODEC, ModArgument::keptTypes);
    }

    public static ModArgument types(){
        return new ModArgument();
    }

    /**
     * The name must match the one the argument was registered under in the command tree, or
     * Brigadier's getArgument throws.
     */
    public static Types getTypes(CommandContext<CommandSourceStack> context, String name){
        return context.getArgument(name, ModArgument.Types.class);
    }
    protected String convertId(String id) {
        return id.toLowerCase(Locale.ROOT);
    }
    public enum Types implements StringRepresentable{
        BOUND_WILDERNESS(0, "bound_wilderness"),
        MOUNTS_AND_MONSTERS(1, "mounts_and_monsters"),
        TRAILS_AND_TALES_PLUS(2, "trails_and_tales_plus"),
        GLIDE_THE_GLOBE(3, "glide_the_globe"),
        AGE_OF_ORES(4, "age_of_ores"),
        CUBED_CHAOS(5, "cubed_chaos"),
        ENDLESS_SPRING(6, "endless_spring"),
        GARDEN_AWAKENS_PLUS(7, "garden_awakens_plus"),
        MINI_MADNESS(8, "mini_madness"),
        MOOBLOOM(9, "moobloom"),
        ITEM_CODEX(11, "item_codex"),
        UNKNOWN(10, "unknown");
        public static final Codec<Types> CODEC = StringRepresentable.fromEnum(Types::values);
        /**
         * Lookup goes by id, not by declaration order, so ITEM_CODEX (11) and UNKNOWN (10) still
         * map correctly. An id outside 0 to 11 decodes to BOUND_WILDERNESS, the entry with id 0.
         */
        private static final IntFunction<Types> BY_ID = ByIdMap.continuous(type -> type.id, Types.values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StreamCodec<ByteBuf, Types> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, type -> type.id);
        private final int id;
        private final String serializationKey;
        Types (int id, String serializationKey){
            this.id = id;
            this.serializationKey = serializationKey;
        }

        public String getSerializationKey() {
            return this.serializationKey;
        }

        @Override
        public String getSerializedName() {
            return this.serializationKey;
        }
    }
}
