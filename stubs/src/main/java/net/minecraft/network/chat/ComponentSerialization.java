// Stand-in for Minecraft's ComponentSerialization: the component codec (a string, or "text"/"translate"+"with" and "extra"; styles are not written).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.contents.TranslatableContents;

public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Component input) {
            Map<String, T> map = new LinkedHashMap<>();
            if (input.getContents() instanceof TranslatableContents t) {
                map.put("translate", ops.createString(t.getKey()));
                map.put("with", ops.createList(Arrays.stream(t.getArgs()).map(arg -> arg instanceof Component c
                        ? encodeStart(ops, c).getOrThrow() : ops.createString(String.valueOf(arg)))));
            } else if (input.getSiblings().isEmpty()) {
                return DataResult.success(ops.createString(input.getContents().resolve()));
            } else {
                map.put("text", ops.createString(input.getContents().resolve()));
            }
            if (!input.getSiblings().isEmpty()) {
                map.put("extra", listOf().encodeStart(ops, input.getSiblings()).getOrThrow());
            }
            return DataResult.success(ops.createMap(map));
        }

        // A list input is rejected here, while the game's codec reads a list as its first
        // component with the rest appended.
        public <T> DataResult<Component> parse(DynamicOps<T> ops, T input) {
            DataResult<String> text = ops.getStringValue(input);
            if (text.isSuccess()) {
                return DataResult.success(Component.literal(text.getOrThrow()));
            }
            return ops.getMap(input).flatMap(map -> {
                DataResult<List<Component>> with = map.containsKey("with") ? listOf().parse(ops, map.get("with")) : DataResult.success(List.of());
                DataResult<List<Component>> extra = map.containsKey("extra") ? listOf().parse(ops, map.get("extra")) : DataResult.success(List.of());
                String key = map.containsKey("translate") ? ops.getStringValue(map.get("translate")).result().orElse(null) : null;
                String literal = map.containsKey("text") ? ops.getStringValue(map.get("text")).result().orElse(null) : null;
                if (with.isError() || extra.isError() || key == null && literal == null) {
                    return DataResult.error(() -> "Not a component: " + input);
                }
                MutableComponent component = key != null ? Component.translatable(key, with.getOrThrow().toArray()) : Component.literal(literal);
                extra.getOrThrow().forEach(component::append);
                return DataResult.success(component);
            });
        }
    };
}
