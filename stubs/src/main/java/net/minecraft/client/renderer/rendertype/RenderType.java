// Stand-in for the game's RenderType: how a model would be drawn (a name) and with which texture.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture) {
}
