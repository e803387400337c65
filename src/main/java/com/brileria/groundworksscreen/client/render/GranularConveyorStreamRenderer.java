/*
 * Builds the animated granular-material meshes drawn over the gradation screen: a shaking deck
 * sheet and two ridge-shaped streams, one along +X and one along -Z. Each public render method
 * submits a callback that writes vertices through the entityCutout render type. The texture comes
 * from the block that textureFor derives from the material. Geometry is written in model pixels
 * and converted to blocks by px. Belt phase drives both the sine lumps on stream crests and the
 * texture scroll, and all motion stops when active is false.
 */
package com.brileria.groundworksscreen.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.brileria.groundworks.api.material.GranularMaterial;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.joml.Vector3f;

public final class GranularConveyorStreamRenderer {
    private static final Identifier FALLBACK_TEXTURE = Identifier.withDefaultNamespace("textures/block/gravel.png");

    private GranularConveyorStreamRenderer() {
    }

    /**
     * Builds the texture path from the source block's registry key; for example, minecraft:sand
     * gives minecraft:textures/block/sand.png. Returns the gravel fallback for a null material, an
     * id of 0 or below, a material without a block, or a block with no key.
     */
    public static Identifier textureFor(GranularMaterial material) {
        if (material == null || material.id() <= 0 || material.sourceBlock() == null) {
            return FALLBACK_TEXTURE;
        }
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(material.sourceBlock());
        if (blockId == null) {
            return FALLBACK_TEXTURE;
        }
        return Identifier.fromNamespaceAndPath(blockId.getNamespace(), "textures/block/" + blockId.getPath() + ".png");
    }

    public static void renderSelectedStream(SubmitNodeCollector collector, PoseStack stack, Identifier texture, float beltPhase, boolean active, int light) {
        // The lambda captures phase, flag and light; vertices are written when the collector runs
        // it, not during this call.
        collector.submitCustomGeometry(stack, RenderTypes.entityCutout(texture != null ? texture : FALLBACK_TEXTURE), (pose, consumer) ->
                emitSelectedStream(consumer, pose, beltPhase, active, light));
    }

    public static void renderRemainderStream(SubmitNodeCollector collector, PoseStack stack, Identifier texture, float beltPhase, boolean active, int light) {
        collector.submitCustomGeometry(stack, RenderTypes.entityCutout(texture != null ? texture : FALLBACK_TEXTURE), (pose, consumer) ->
                emitRemainderStream(consumer, pose, beltPhase, active, light));
    }

    public static void renderScreenDeckMaterial(SubmitNodeCollector collector, PoseStack stack, Identifier texture, float beltPhase, boolean active, int light) {
        collector.submitCustomGeometry(stack, RenderTypes.entityCutout(texture != null ? texture : FALLBACK_TEXTURE), (pose, consumer) ->
                emitScreenDeck(consumer, pose, beltPhase, active, light));
    }

    /**
     * Lays a roof-shaped pile from x=11 to x=114 px in 4 px segments. Each segment is a left slope
     * from z -5.8 up to the crown at z 0, plus a right slope down to z 5.8. The loop runs 26
     * times, and Math.min clamps the last segment to 111–114.
     */
    private static void emitSelectedStream(VertexConsumer consumer, PoseStack.Pose pose, float beltPhase, boolean active, int light) {
        float xStart = 11.0F;
        float xEnd = 114.0F;
        float step = 4.0F;

        float zLeft = -5.8F;
        float zCenter = 0.0F;
        float zRight = 5.8F;
        float yEdge = -10.05F;

        for (float x = xStart; x < xEnd; x += step) {
            float x0 = x;
            float x1 = Math.min(x + step, xEnd);

            // A sine ripple of 0.38 px whose crests move toward +X as beltPhase grows.
            float lump0 = active ? 0.38F * (float) Math.sin(x0 * 0.42F - beltPhase * 2.2F) : 0.0F;
            float lump1 = active ? 0.38F * (float) Math.sin(x1 * 0.42F - beltPhase * 2.2F) : 0.0F;

            // Ramps fade the crown height to zero over the first and last 8 px. At x=11 the ramp
            // is 0, so the crown is -10.1, about level with the -10.05 edges. From x=19 the ramp
            // is 1 and the crown sits near -13.5, which is raised given the caller's Y flip.
            float ramp0 = computeRamp(x0, xStart, xEnd, 8.0F);
            float ramp1 = computeRamp(x1, xStart, xEnd, 8.0F);

            float yCrown0 = -10.1F - (3.4F + lump0) * ramp0;
            float yCrown1 = -10.1F - (3.4F + lump1) * ramp1;

            // U repeats the texture every 16 px along x and scrolls 0.28 per unit of phase. The
            // two slopes split V into 0.05–0.50 and 0.50–0.95.
            float u0 = (x0 / 16.0F) - (active ? beltPhase * 0.28F : 0.0F);
            float u1 = (x1 / 16.0F) - (active ? beltPhase * 0.28F : 0.0F);

            Vector3f p0 = px(x0, yEdge, zLeft);
            Vector3f p1 = px(x1, yEdge, zLeft);
            Vector3f p2 = px(x1, yCrown1, zCenter);
            Vector3f p3 = px(x0, yCrown0, zCenter);
            emitQuad(consumer, pose, p0, p1, p2, p3, u0, 0.05F, u1, 0.05F, u1, 0.50F, u0, 0.50F, light);

            Vector3f q0 = px(x0, yCrown0, zCenter);
            Vector3f q1 = px(x1, yCrown1, zCenter);
            Vector3f q2 = px(x1, yEdge, zRight);
            Vector3f q3 = px(x0, yEdge, zRight);
            emitQuad(consumer, pose, q0, q1, q2, q3, u0, 0.50F, u1, 0.50F, u1, 0.95F, u0, 0.95F, light);
        }

        // The ramp is 0 at xEnd, so the cap apex is -10.1. The triangle is sent as a quad with its
        // apex repeated, because this render type takes four vertices per face.
        float endRamp = computeRamp(xEnd, xStart, xEnd, 8.0F);
        float endCrown = -10.1F - 3.4F * endRamp;
        Vector3f c0 = px(xEnd, yEdge, zLeft);
        Vector3f c1 = px(xEnd, yEdge, zRight);
        Vector3f c2 = px(xEnd, endCrown, zCenter);
        Vector3f normal = new Vector3f(1.0F, 0.0F, 0.0F);
        float uEnd = xEnd / 16.0F;
        emitVertex(consumer, pose, c0, normal, uEnd, 0.05F, light);
        emitVertex(consumer, pose, c1, normal, uEnd, 0.95F, light);
        emitVertex(consumer, pose, c2, normal, uEnd, 0.50F, light);
        emitVertex(consumer, pose, c2, normal, uEnd, 0.50F, light);
    }

    /**
     * Builds the same ridge along -Z, from -16 to -128 px in 28 exact steps. computeRamp is given
     * negated z so its start stays below its end. The + phase sign moves lump crests toward -Z.
     * Here V carries the scroll, while U splits the two slopes.
     */
    private static void emitRemainderStream(VertexConsumer consumer, PoseStack.Pose pose, float beltPhase, boolean active, int light) {
        float zStart = -16.0F;
        float zEnd = -128.0F;
        float step = -4.0F;

        float xLeft = -5.8F;
        float xCenter = 0.0F;
        float xRight = 5.8F;
        float yEdge = -10.05F;

        for (float z = zStart; z > zEnd; z += step) {
            float z0 = z;
            float z1 = Math.max(z + step, zEnd);

            float lump0 = active ? 0.38F * (float) Math.sin(z0 * 0.42F + beltPhase * 2.2F) : 0.0F;
            float lump1 = active ? 0.38F * (float) Math.sin(z1 * 0.42F + beltPhase * 2.2F) : 0.0F;

            float ramp0 = computeRamp(-z0, -zStart, -zEnd, 8.0F);
            float ramp1 = computeRamp(-z1, -zStart, -zEnd, 8.0F);

            float yCrown0 = -10.1F - (3.4F + lump0) * ramp0;
            float yCrown1 = -10.1F - (3.4F + lump1) * ramp1;

            float v0 = (-z0 / 16.0F) - (active ? beltPhase * 0.28F : 0.0F);
            float v1 = (-z1 / 16.0F) - (active ? beltPhase * 0.28F : 0.0F);

            Vector3f p0 = px(xLeft, yEdge, z0);
            Vector3f p1 = px(xLeft, yEdge, z1);
            Vector3f p2 = px(xCenter, yCrown1, z1);
            Vector3f p3 = px(xCenter, yCrown0, z0);
            emitQuad(consumer, pose, p0, p1, p2, p3, 0.05F, v0, 0.05F, v1, 0.50F, v1, 0.50F, v0, light);

            Vector3f q0 = px(xCenter, yCrown0, z0);
            Vector3f q1 = px(xCenter, yCrown1, z1);
            Vector3f q2 = px(xRight, yEdge, z1);
            Vector3f q3 = px(xRight, yEdge, z0);
            emitQuad(consumer, pose, q0, q1, q2, q3, 0.50F, v0, 0.50F, v1, 0.95F, v1, 0.95F, v0, light);
        }

        float endRamp = computeRamp(-zEnd, -zStart, -zEnd, 8.0F);
        float endCrown = -10.1F - 3.4F * endRamp;
        Vector3f c0 = px(xLeft, yEdge, zEnd);
        Vector3f c1 = px(xRight, yEdge, zEnd);
        Vector3f c2 = px(xCenter, endCrown, zEnd);
        Vector3f normal = new Vector3f(0.0F, 0.0F, -1.0F);
        float vEnd = -zEnd / 16.0F;
        emitVertex(consumer, pose, c0, normal, 0.05F, vEnd, light);
        emitVertex(consumer, pose, c1, normal, 0.95F, vEnd, light);
        emitVertex(consumer, pose, c2, normal, 0.50F, vEnd, light);
        emitVertex(consumer, pose, c2, normal, 0.50F, vEnd, light);
    }

    /**
     * A flat sheet 24 by 32 px at y -28.2 that bobs 0.35 px with sin(beltPhase*5.5) while active.
     * UV spans 1.5 by 2 texture units, and V scrolls 0.15 per unit of phase.
     */
    private static void emitScreenDeck(VertexConsumer consumer, PoseStack.Pose pose, float beltPhase, boolean active, int light) {
        float shakeY = active ? 0.35F * (float) Math.sin(beltPhase * 5.5F) : 0.0F;
        float y = -28.2F + shakeY;
        float x0 = -12.0F;
        float x1 = 12.0F;
        float z0 = -16.0F;
        float z1 = 16.0F;

        float u0 = 0.0F;
        float u1 = 1.5F;
        float v0 = active ? beltPhase * 0.15F : 0.0F;
        float v1 = v0 + 2.0F;

        Vector3f p0 = px(x0, y, z0);
        Vector3f p1 = px(x1, y, z0);
        Vector3f p2 = px(x1, y, z1);
        Vector3f p3 = px(x0, y, z1);
        emitQuad(consumer, pose, p0, p1, p2, p3, u0, v0, u1, v0, u1, v1, u0, v1, light);
    }

    /**
     * Returns 0 at or beyond either end and rises linearly to 1 over rampLen from each end. For
     * example, pos 15 with start 11, end 114 and rampLen 8 gives min(4/8, 99/8) = 0.5.
     */
    private static float computeRamp(float pos, float start, float end, float rampLen) {
        float fromStart = Math.max(0.0F, pos - start);
        float fromEnd = Math.max(0.0F, end - pos);
        return Math.min(1.0F, Math.min(fromStart / rampLen, fromEnd / rampLen));
    }

    private static void emitQuad(
            VertexConsumer consumer,
            PoseStack.Pose pose,
            Vector3f p0,
            Vector3f p1,
            Vector3f p2,
            Vector3f p3,
            float u0,
            float v0,
            float u1,
            float v1,
            float u2,
            float v2,
            float u3,
            float v3,
            int light
    ) {
        // One flat normal from (p1-p0)×(p2-p0) serves all four vertices, so vertex winding decides
        // which way it faces.
        Vector3f normal = faceNormal(p0, p1, p2);
        emitVertex(consumer, pose, p0, normal, u0, v0, light);
        emitVertex(consumer, pose, p1, normal, u1, v1, light);
        emitVertex(consumer, pose, p2, normal, u2, v2, light);
        emitVertex(consumer, pose, p3, normal, u3, v3, light);
    }

    private static void emitVertex(
            VertexConsumer consumer,
            PoseStack.Pose pose,
            Vector3f vertex,
            Vector3f normal,
            float u,
            float v,
            int packedLight
    ) {
        // White opaque color leaves the texture unchanged. The normal is transformed by the same
        // pose as the position.
        consumer.addVertex(pose, vertex.x, vertex.y, vertex.z)
                .setColor(255, 255, 255, 255)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(packedLight)
                .setNormal(pose, normal.x, normal.y, normal.z);
    }

    private static Vector3f faceNormal(Vector3f a, Vector3f b, Vector3f c) {
        Vector3f ab = new Vector3f(b).sub(a);
        Vector3f ac = new Vector3f(c).sub(a);
        return ab.cross(ac).normalize();
    }

    private static Vector3f px(float x, float y, float z) {
        // Converts model pixels to blocks at 16 per block.
        return new Vector3f(x / 16.0F, y / 16.0F, z / 16.0F);
    }
}
