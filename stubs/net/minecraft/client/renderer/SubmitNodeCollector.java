// Stand-in for Minecraft's SubmitNodeCollector: records each submission in order.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();

    public record Submission(RenderType renderType, PoseStack.Pose pose, Model<?> model, int light, int overlay, CustomGeometryRenderer geometry) {
    }

    public interface CustomGeometryRenderer {
        void render(PoseStack.Pose pose, VertexConsumer consumer);
    }

    /**
     * Outline color and crumbling overlay are ignored here; Minecraft keeps them with the model
     * submission.
     */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack stack, RenderType renderType, int light, int overlay, int outlineColor, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        submissions.add(new Submission(renderType, stack.last().copy(), model, light, overlay, null));
    }

    public void submitCustomGeometry(PoseStack stack, RenderType renderType, CustomGeometryRenderer renderer) {
        submissions.add(new Submission(renderType, stack.last().copy(), null, 0, 0, renderer));
    }
}
