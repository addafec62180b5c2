// Stand-in for the game's render type factories used by the mod's models.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public class RenderTypes {
    public static RenderType entityCutoutNoCull(Identifier texture) {
        return new RenderType(texture);
    }

    public static RenderType entityTranslucent(Identifier texture) {
        return new RenderType(texture);
    }
}
