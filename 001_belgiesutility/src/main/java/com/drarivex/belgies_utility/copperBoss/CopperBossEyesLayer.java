/*
 * Adds a glowing eye overlay to the boss model by giving the vanilla eyes layer its own texture.
 * The layer draws over whatever the parent renderer draws, using the render type returned by
 * renderType.
 */
package com.drarivex.belgies_utility.copperBoss;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CopperBossEyesLayer<T extends CopperBossEntity>
        extends EyesLayer<T, CopperBossModel<T>> {

    /**
     * RenderType.eyes draws this texture at full brightness whatever the world light, which makes
     * the eyes glow.
     */
    private static final RenderType ENDERMAN_EYES =
            RenderType.eyes(
                    ResourceLocation.fromNamespaceAndPath(
                            "belgies_utility",
                            "textures/entity/boss_eyes.png"
                    )
            );

    public CopperBossEyesLayer(RenderLayerParent<T, CopperBossModel<T>> renderLayerParent) {
        super(renderLayerParent);
    }

    @Override
    public RenderType renderType() {
        return ENDERMAN_EYES;
    }
}
