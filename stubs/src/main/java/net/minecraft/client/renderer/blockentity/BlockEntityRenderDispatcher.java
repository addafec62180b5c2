// Stand-in for the game's block entity render dispatcher: builds each type's renderer once and routes to it.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity, S extends BlockEntityRenderState> BlockEntityRenderer<T, S> getRenderer(T blockEntity) {
        // An unregistered type throws here, where the game's dispatcher gives null; renderers are
        // also built on first use here, not on resource reload as in the game.
        return (BlockEntityRenderer<T, S>) renderers.computeIfAbsent(blockEntity.getType(), type -> {
            BlockEntityRendererProvider<?, ?> provider = BlockEntityRenderers.PROVIDERS.get(type);
            if (provider == null) {
                throw new IllegalStateException("No block entity renderer registered for " + type);
            }
            return provider.create(new BlockEntityRendererProvider.Context());
        });
    }

    /** Stand-in helper: one frame of the block entity, with the camera at cameraPosition, handed to a new collector. */
    public <T extends BlockEntity, S extends BlockEntityRenderState> SubmitNodeCollector submit(T blockEntity, Vec3 cameraPosition) {
        BlockEntityRenderer<T, S> renderer = getRenderer(blockEntity);
        S state = renderer.createRenderState();
        renderer.extractRenderState(blockEntity, state, 0.0F, cameraPosition, null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector;
    }
}
