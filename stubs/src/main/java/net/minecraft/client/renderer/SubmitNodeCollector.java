// Stand-in for the game's submit collector: keeps the text and models renderers submit, with their pose; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeCollector {
    public final List<TextSubmit> texts = new ArrayList<>();
    public final List<ModelSubmit> models = new ArrayList<>();

    /**
     * Position, shadow, display mode, light, background and outline are ignored and the style of
     * each character is dropped; the game's collector keeps them for drawing.
     */
    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow, Font.DisplayMode displayMode, int lightCoords, int color, int backgroundColor, int outlineColor) {
        StringBuilder plain = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            plain.appendCodePoint(codePoint);
            return true;
        });
        texts.add(new TextSubmit(plain.toString(), color, new Matrix4f(poseStack.last())));
    }

    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords, int outlineColor, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        models.add(new ModelSubmit(state, renderType, lightCoords, new Matrix4f(poseStack.last())));
    }

    public record TextSubmit(String text, int color, Matrix4f pose) {
    }

    public record ModelSubmit(Object state, RenderType renderType, int lightCoords, Matrix4f pose) {
    }
}
