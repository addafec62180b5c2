// Stand-in for the game's RenderType: the texture a model would be drawn with.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture) {
}
