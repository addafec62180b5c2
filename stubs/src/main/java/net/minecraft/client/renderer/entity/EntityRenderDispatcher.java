// Stand-in for the game's entity render dispatcher: on resource reload bakes every model layer and builds every renderer; routes to them.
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

    /** Called by the host once the client's layer definitions and renderers are registered. */
    public void onResourceManagerReload() {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet());
        renderers.clear();
        EntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        EntityRenderer<?, ?> renderer = renderers.get(entity.getType());
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for " + entity.getType());
        }
        return (EntityRenderer<? super T, ?>) renderer;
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
