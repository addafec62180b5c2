// Stand-in for Minecraft's ChatFormatting: the legacy colour and format codes.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/**
 * Eight codes only; the game's enum has sixteen colours and more.
 */
public enum ChatFormatting {
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    BLUE('9', 0x5555FF),
    RED('c', 0xFF5555),
    BOLD('l', null),
    UNDERLINE('n', null),
    ITALIC('o', null),
    RESET('r', null);

    private final char code;
    private final @Nullable Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    public boolean isColor() {
        return color != null;
    }

    public @Nullable Integer getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
