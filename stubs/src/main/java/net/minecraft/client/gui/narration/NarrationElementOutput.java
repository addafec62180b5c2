// Stand-in for the game's narration output: receives what a widget would have read aloud.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(Component text);
}
