/*
 * Draws the dev mob as a humanoid. Each frame, extractRenderState copies the entity's variant into
 * a DevRenderState, and getTextureLocation then picks that variant's texture from a fixed map, so
 * the copy must happen before the texture lookup. The body uses DevModel baked from the DEV layer.
 * Armour is drawn by an extra layer built from zombie armour layers. Every variant shares one red
 * tint, and the model always shakes.
 */
package com.drarivex.belgies_utility.common.event;

import com.drarivex.belgies_utility.BelgiesUtilityModClient;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.DyeColor;

public class DevRenderer extends HumanoidMobRenderer<DevEntity, DevRenderState, DevModel> {
    /**
     * Built once when the class loads, with one PNG under the mod's textures/entity folder per
     * listed variant. Only variants put here have a texture, and HashMap.get gives null for any
     * other.
     */
    private static final Map<DevEntity.Variant, Identifier> TEXTURES = Util.make(Maps.newHashMap(), map -> {
        map.put(DevEntity.Variant.DRARIVEX, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/drarivex.png"));
        map.put(DevEntity.Variant.ADMIRAL, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/admiral.png"));
        map.put(DevEntity.Variant.BUILDER, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/builder.png"));
        map.put(DevEntity.Variant.GEE, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/gee.png"));
        map.put(DevEntity.Variant.CENTAURI, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/centauri.png"));
        map.put(DevEntity.Variant.EMERALD, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/emerald.png"));
        map.put(DevEntity.Variant.ZANE, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/fieryzane.png"));
        map.put(DevEntity.Variant.FOFURBO, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/fofurbo.png"));
        map.put(DevEntity.Variant.MYHIX, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/myhix.png"));
        map.put(DevEntity.Variant.POPOPI, Identifier.
                fromNamespaceAndPath("belgies_utility", "textures/entity/popopi.png"));
    });


    public DevRenderer(EntityRendererProvider.Context context) {

        // The 0.5f passed to the humanoid mob renderer is the shadow radius.
        super(
                context,
                new DevModel(context.bakeLayer(BelgiesUtilityModClient.EntityBits.DEV)),
                0.5f
        );

        // Armour pieces are drawn with DevModel instances baked from the zombie armour layer set,
        // so they follow the same humanoid poses as the body.
        this.addLayer(
                new HumanoidArmorLayer<>(
                        this, ArmorModelSet
                        .bake(ModelLayers.ZOMBIE_ARMOR, context.getModelSet(), DevModel::new),
                        ArmorModelSet.bake(ModelLayers.ZOMBIE_ARMOR, context.getModelSet(), DevModel::new),
                        context.getEquipmentRenderer()
                )
        );
    }

    /**
     * Every variant gets the same tint, red dye's text colour made opaque, whatever its texture.
     */
    protected int getModelTint(DevRenderState state) {
        return 0xFF000000 | DyeColor.RED.getTextColor();
    }

    /**
     * Always true, so every dev mob is drawn with the shaking effect whatever its state.
     */
    protected boolean isShaking(DevRenderState state) {
        return true;
    }

    /**
     * The base class fills the shared humanoid fields first. Then the entity's current variant is
     * copied in, so that getTextureLocation sees it for this frame.
     */
    public void extractRenderState(DevEntity pEntity, DevRenderState pRenderState, float pPartialTick) {
        super.extractRenderState(pEntity, pRenderState, pPartialTick);
        pRenderState.variant = pEntity.getVariant();
    }

    public Identifier getTextureLocation(DevRenderState state) {
        return TEXTURES.get(state.variant);
    }

    public DevRenderState createRenderState() {
        return new DevRenderState();
    }
}
