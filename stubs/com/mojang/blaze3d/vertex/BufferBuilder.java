// Stand-in for Minecraft's vertex buffer: records each vertex's position and the last normal for the host to read.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<Vector3f> positions = new ArrayList<>();
    public final Vector3f normal = new Vector3f();

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        positions.add(pose.pose().transformPosition(new Vector3f(x, y, z)));
        return this;
    }

    /**
     * Drops color, UV, overlay and light, which Minecraft's BufferBuilder writes into vertex data.
     */
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        return this;
    }

    public VertexConsumer setUv(float u, float v) {
        return this;
    }

    public VertexConsumer setOverlay(int overlay) {
        return this;
    }

    public VertexConsumer setLight(int light) {
        return this;
    }

    public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        pose.normal().transform(normal.set(x, y, z));
        return this;
    }
}
