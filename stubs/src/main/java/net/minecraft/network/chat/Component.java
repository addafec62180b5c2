// Stand-in for Minecraft's Component: chat text (literal or translatable) with a style and siblings.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    ComponentContents getContents();

    Style getStyle();

    List<Component> getSiblings();

    /** Plain text: literal text, or the translation with its arguments filled in, then the siblings. */
    default String getString() {
        StringBuilder out = new StringBuilder(getContents().resolve());
        getSiblings().forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents(text));
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }
}
