// Stand-in for the game's entity render dispatcher: builds each type's renderer once (baking its models) and routes to it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        return (EntityRenderer<? super T, ?>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer registered for " + type);
            }
            return provider.create(new EntityRendererProvider.Context(new EntityModelSet()));
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderState extractEntity(T entity, float partialTick) {
        return ((EntityRenderer<T, ?>) getRenderer(entity)).createRenderState(entity, partialTick);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity, S extends EntityRenderState> void submit(T entity, S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        ((EntityRenderer<T, S>) getRenderer(entity)).submit(state, poseStack, collector, camera);
    }
}
