// Stand-in for Minecraft's Style: a colour (RGB) and bold/italic/underlined flags.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

public record Style(@Nullable Integer color, boolean bold, boolean italic, boolean underlined) {
    public static final Style EMPTY = new Style(null, false, false, false);

    /** Colours set the colour; BOLD, ITALIC and UNDERLINE set their flag; RESET clears; the others are ignored. */
    public Style applyFormat(ChatFormatting formatting) {
        return switch (formatting) {
            case BOLD -> new Style(color, true, italic, underlined);
            case ITALIC -> new Style(color, bold, true, underlined);
            case UNDERLINE -> new Style(color, bold, italic, true);
            case RESET -> EMPTY;
            default -> formatting.isColor() ? new Style(formatting.getColor(), bold, italic, underlined) : this;
        };
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting f : formats) {
            style = style.applyFormat(f);
        }
        return style;
    }
}
