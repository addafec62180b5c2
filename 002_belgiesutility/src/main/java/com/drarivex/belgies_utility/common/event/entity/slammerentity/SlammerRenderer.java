/*
 * Draws dev entities on the zombie model at 1.2 scale with an armor layer, and picks a texture by
 * the entity's variant. Each frame, extractRenderState copies variant, aggression and random
 * source into a reused SlammerRenderState before the parent fills the zombie fields.
 * getTextureLocation then reads the variant back through a fixed table. Arm pose and upside-down
 * flipping are decided per entity, and the glowing flag is always forced on.
 */
package com.drarivex.belgies_utility.common.event.entity.slammerentity;

import com.drarivex.belgies_utility.common.event.entity.dev.DevEntity;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.zombie.ZombieModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.SwingAnimationType;
import net.minecraft.world.item.component.SwingAnimation;

import org.jspecify.annotations.Nullable;

public class SlammerRenderer extends HumanoidMobRenderer<DevEntity, SlammerRenderState, ZombieModel<SlammerRenderState>> {
    /**
     * Ten variants map to their texture files, and the table is built once and only read
     * afterward.
     */
    private static final Map<DevEntity.Variant, Identifier> TEXTURES = Util.make(Maps.newHashMap(), map -> {
        map.put(DevEntity.Variant.Drarivex, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/drarivex.png"));
        map.put(DevEntity.Variant.Emerald, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/emerald.png"));
        map.put(DevEntity.Variant.Popopi, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/popopi.png"));
        map.put(DevEntity.Variant.CENT, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/centauri.png"));
        map.put(DevEntity.Variant.Admiral_M_10K, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/admiral.png"));
        map.put(DevEntity.Variant.FieryZane, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/fieryzane.png"));
        map.put(DevEntity.Variant.Fofurbo, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/fofurbo.png"));
        map.put(DevEntity.Variant.Myhix, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/myhix.png"));
        map.put(DevEntity.Variant.GEE, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/gee.png"));
        map.put(DevEntity.Variant.BUILDER, Identifier.fromNamespaceAndPath("belgies_utility", "textures/entity/builder.png"));
    });

    public SlammerRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                new ZombieModel(context.bakeLayer(ModelLayers.ZOMBIE)), 0.6F
        );
        // Both armor model sets are baked from the zombie armor layer, so worn equipment fits the
        // zombie body.
        this.addLayer(
                new HumanoidArmorLayer<>(
                        this,
                        ArmorModelSet.bake(ModelLayers.ZOMBIE_ARMOR, context.getModelSet(), ZombieModel::new),
                        ArmorModelSet.bake(ModelLayers.ZOMBIE_ARMOR, context.getModelSet(), ZombieModel::new),
                        context.getEquipmentRenderer()
                )
        );
    }

    @Override
    protected HumanoidModel.ArmPose getArmPose(DevEntity mob, HumanoidArm arm) {
        // Checks the item in the other hand. For example, a right arm asks about the left-hand
        // item, and if that item's swing animation is a stab, this arm takes the spear pose.
        SwingAnimation other = mob.getItemHeldByArm(arm.getOpposite()).get(DataComponents.SWING_ANIMATION);

        // Items with no swing animation component, or one that is not a stab, fall back to the
        // parent's usual pose.
        return other != null && other.type() == SwingAnimationType.STAB ? HumanoidModel.ArmPose.SPEAR : super.getArmPose(mob, arm);
    }

    public boolean isEntityUpsideDown(DevEntity mob) {
        // Rare entities are drawn flipped upside down.
        return mob.getRare();
    }

    @Override
    public SlammerRenderState createRenderState() {
        return new SlammerRenderState();
    }

    @Override
    protected @Nullable RenderType getRenderType(SlammerRenderState renderState, boolean isBodyVisible, boolean forceTransparent, boolean appearGlowing) {
        // The glowing argument is always passed as true, whatever the caller asked, so the render
        // type is chosen as if the entity glowed. The visibility flags pass through unchanged.
        return super.getRenderType(renderState, isBodyVisible, forceTransparent, true);
    }

    @Override
    protected void scale(SlammerRenderState renderState, PoseStack pose) {
        // Scales all three axes by 1.2 before the parent's own scaling runs, so the two factors
        // compound.
        pose.scale(1.2F, 1.2F, 1.2F);
        super.scale(renderState, pose);
    }

    @Override
    public void extractRenderState(DevEntity entity, SlammerRenderState reusedState, float partialTick) {
        // The custom fields are written first, then the parent fills the inherited zombie state.
        // Because the state object is reused, each field set here must be rewritten every frame or
        // it keeps the previous entity's value.
        reusedState.variant = entity.getVariant();
        reusedState.isAggressive = entity.isAggressive();
        reusedState.randomSource = entity.getRandom();
        super.extractRenderState(entity, reusedState, partialTick);
    }

    @Override
    public Identifier getTextureLocation(SlammerRenderState state) {
        // Looks up the variant copied during extraction.
        return TEXTURES.get(state.variant);
    }
}
