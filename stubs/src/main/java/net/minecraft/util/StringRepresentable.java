// Stand-in for Minecraft's StringRepresentable: values with a serialized name, and enum codecs by that name.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        return fromEnumWithMapping(values, Function.identity());
    }

    /** Names are looked up after the mapping is applied to each value's serialized name. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnumWithMapping(Supplier<E[]> values, Function<String, String> mapping) {
        Map<String, E> byName = new HashMap<>();
        for (E value : values.get()) {
            byName.put(mapping.apply(value.getSerializedName()), value);
        }
        return Codec.STRING.comapFlatMap(name -> byName.containsKey(name) ? DataResult.success(byName.get(name))
                : DataResult.error(() -> "Unknown element name: " + name), value -> mapping.apply(value.getSerializedName()));
    }
}
