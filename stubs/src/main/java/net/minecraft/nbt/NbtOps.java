// Stand-in for Minecraft's NbtOps: the NBT tag tree as a DynamicOps format.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    public Tag empty() {
        return EndTag.INSTANCE;
    }

    public Tag createNumeric(Number value) {
        return switch (value) {
            case Byte b -> ByteTag.valueOf(b);
            // There is no short tag here, so createShort gives an int tag, while the game's NbtOps
            // makes a ShortTag.
            case Short s -> IntTag.valueOf(s);
            case Integer i -> IntTag.valueOf(i);
            case Long l -> LongTag.valueOf(l);
            case Float f -> FloatTag.valueOf(f);
            case Double d -> DoubleTag.valueOf(d);
            default -> value.toString().matches("-?\\d{1,9}") ? IntTag.valueOf(value.intValue()) : DoubleTag.valueOf(value.doubleValue());
        };
    }

    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf((byte) (value ? 1 : 0));
    }

    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    public Tag createList(Stream<Tag> elements) {
        ListTag list = new ListTag();
        elements.forEach(list::add);
        return list;
    }

    public Tag createMap(Map<String, Tag> entries) {
        CompoundTag tag = new CompoundTag();
        entries.forEach(tag::put);
        return tag;
    }

    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.box()) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<Stream<Tag>> getStream(Tag input) {
        return input instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + input);
    }

    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (input instanceof CompoundTag c) {
            Map<String, Tag> map = new LinkedHashMap<>();
            c.keySet().forEach(k -> map.put(k, c.get(k)));
            return DataResult.success(map);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    /** Copies a tag tree into another format. */
    public static <T> T convertTo(DynamicOps<T> ops, Tag tag) {
        if (ops instanceof NbtOps) {
            @SuppressWarnings("unchecked")
            T same = (T) tag;
            return same;
        }
        return switch (tag) {
            case NumericTag n -> ops.createNumeric(n.box());
            case StringTag s -> ops.createString(s.value());
            case ListTag l -> ops.createList(l.stream().map(t -> convertTo(ops, t)));
            case CompoundTag c -> {
                Map<String, T> map = new LinkedHashMap<>();
                c.keySet().forEach(k -> map.put(k, convertTo(ops, c.get(k))));
                yield ops.createMap(map);
            }
            default -> ops.empty();
        };
    }

    /** Copies a value of another format into a tag tree. */
    public static <T> Tag convertFrom(DynamicOps<T> ops, T input) {
        if (input instanceof Tag tag && ops instanceof NbtOps) {
            return tag;
        }
        DataResult<Map<String, T>> map = ops.getMap(input);
        if (map.isSuccess()) {
            CompoundTag c = new CompoundTag();
            map.getOrThrow().forEach((k, v) -> c.put(k, convertFrom(ops, v)));
            return c;
        }
        DataResult<Stream<T>> list = ops.getStream(input);
        if (list.isSuccess()) {
            return INSTANCE.createList(list.getOrThrow().map(t -> convertFrom(ops, t)));
        }
        DataResult<String> string = ops.getStringValue(input);
        if (string.isSuccess()) {
            return StringTag.valueOf(string.getOrThrow());
        }
        return ops.getNumberValue(input).map(INSTANCE::createNumeric).result().orElse(EndTag.INSTANCE);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
