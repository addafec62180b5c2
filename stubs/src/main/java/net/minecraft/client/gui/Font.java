// Stand-in for the game's Font: measures and wraps plain text at a fixed 6 px per character; no glyphs.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** Word-wraps the text to lines no wider than maxWidth; line breaks in the text are kept. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.isEmpty() ? word : line + " " + word;
                if (width(candidate) <= maxWidth || line.isEmpty()) {
                    line = new StringBuilder(candidate);
                } else {
                    lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
                    line = new StringBuilder(word);
                }
                // A single word wider than the line is cut at the width.
                while (width(line.toString()) > maxWidth) {
                    int fit = Math.max(1, maxWidth / CHAR_WIDTH);
                    lines.add(FormattedCharSequence.forward(line.substring(0, fit), Style.EMPTY));
                    line = new StringBuilder(line.substring(fit));
                }
            }
            lines.add(FormattedCharSequence.forward(line.toString(), Style.EMPTY));
        }
        return lines;
    }

    public enum DisplayMode {
        POLYGON_OFFSET
    }
}
