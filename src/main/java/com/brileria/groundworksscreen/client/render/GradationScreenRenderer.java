/*
 * Draws the gradation screen entity in two phases. extractRenderState copies the entity's yaw,
 * activity, unit counts, material ids and stream flags into a GradationScreenRenderState. submit
 * then poses the baked model and adds up to three animated material meshes from
 * GranularConveyorStreamRenderer. Every extra mesh requires the state to be active with stored
 * units above zero. The deck shows whichever material currently has units, and each outflow stream
 * also needs its own flag and a positive material id. shouldRender widens the culling box because
 * the streams reach several blocks beyond the entity's hitbox.
 */
package com.brileria.groundworksscreen.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.brileria.groundworks.api.material.GranularMaterial;
import com.brileria.groundworks.api.material.GranularMaterialRegistry;
import com.brileria.groundworksscreen.GroundworksGradationScreen;
import com.brileria.groundworksscreen.client.GroundworksGradationScreenClient;
import com.brileria.groundworksscreen.client.model.GradationScreenModel;
import com.brileria.groundworksscreen.entity.GradationScreenEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;

public class GradationScreenRenderer extends EntityRenderer<GradationScreenEntity, GradationScreenRenderState> {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(GroundworksGradationScreen.MOD_ID, "textures/entity/gradation_screen.png");

    private final GradationScreenModel model;

    public GradationScreenRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new GradationScreenModel(context.bakeLayer(GroundworksGradationScreenClient.GRADATION_SCREEN_LAYER));
        this.shadowRadius = 2.25F;
    }

    @Override
    public GradationScreenRenderState createRenderState() {
        return new GradationScreenRenderState();
    }

    @Override
    public void extractRenderState(GradationScreenEntity entity, GradationScreenRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.baseYaw = entity.getYRot(partialTick);
        state.active = entity.isActive();
        // Animation phase advancing 0.34 per tick, smoothed by partialTick. For example, tick 100
        // at partial 0.5 gives 34.17. It keeps growing even while inactive; the stream code
        // ignores it when active is false.
        state.beltPhase = (entity.tickCount + partialTick) * 0.34F;
        state.selectedMaterialId = entity.getSelectedMaterialId();
        state.remainderMaterialId = entity.getRemainderMaterialId();
        state.storedUnits = entity.getStoredUnitsForRender();
        state.selectedUnits = entity.getSelectedUnitsForRender();
        state.hasSelectedStream = entity.hasSelectedStream();
        state.hasRemainderStream = entity.hasRemainderStream();
    }

    @Override
    public boolean shouldRender(GradationScreenEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // The remainder stream reaches 128 px (8 blocks) along -Z and the selected stream 114 px
        // along +X. Inflating the box by 9 blocks horizontally keeps them drawn when the hitbox
        // itself is off-screen.
        AABB bounds = entity.getBoundingBox().inflate(9.0D, 4.5D, 9.0D);
        return frustum.isVisible(bounds);
    }

    @Override
    public void submit(
            GradationScreenRenderState state,
            PoseStack stack,
            SubmitNodeCollector collector,
            CameraRenderState camera
    ) {
        stack.pushPose();
        // Yaw turns the model with the entity. The -1 scale flips X and Y into entity-model
        // orientation, where negative y points up. The -1.5 translate, applied in that flipped
        // space, lifts the origin 1.5 blocks above the entity position.
        stack.mulPose(Axis.YP.rotationDegrees(-state.baseYaw));
        stack.scale(-1.0F, -1.0F, 1.0F);
        stack.translate(0.0F, -1.5F, 0.0F);

        // Poses the model parts from this frame's state before the model is submitted.
        model.setupAnim(state);
        
        collector.submitModel(
                model, 
                state, 
                stack, 
                RenderTypes.entityCutout(TEXTURE), 
                state.lightCoords, 
                OverlayTexture.NO_OVERLAY, 
                state.outlineColor, 
                null
        );

        if (state.active && state.storedUnits > 0) {
            // The deck shows the selected material while any selected units remain, otherwise the
            // remainder. For example, selectedUnits 0 with remainderMaterialId 4 draws material 4.
            // An id of 0 or below draws no deck.
            int deckMatId = state.selectedUnits > 0 ? state.selectedMaterialId : state.remainderMaterialId;
            if (deckMatId > 0) {
                GranularMaterial deckMat = GranularMaterialRegistry.byId(deckMatId);
                Identifier deckTex = GranularConveyorStreamRenderer.textureFor(deckMat);
                // Each mesh gets its own push/pop, so its tilt does not carry into the next mesh
                // or the outer pose.
                stack.pushPose();
                stack.mulPose(Axis.XP.rotationDegrees(-5.0F));
                GranularConveyorStreamRenderer.renderScreenDeckMaterial(collector, stack, deckTex, state.beltPhase, state.active, state.lightCoords);
                stack.popPose();
            }
        }

        if (state.active && state.storedUnits > 0 && state.hasSelectedStream && state.selectedMaterialId > 0) {
            GranularMaterial selectedMat = GranularMaterialRegistry.byId(state.selectedMaterialId);
            Identifier selectedTex = GranularConveyorStreamRenderer.textureFor(selectedMat);
            stack.pushPose();
            // The selected stream runs along +X, so it is pitched about Z. The remainder stream
            // below runs along -Z and is tilted about X instead.
            stack.mulPose(Axis.ZP.rotationDegrees(-18.0F));
            GranularConveyorStreamRenderer.renderSelectedStream(collector, stack, selectedTex, state.beltPhase, state.active, state.lightCoords);
            stack.popPose();
        }

        if (state.active && state.storedUnits > 0 && state.hasRemainderStream && state.remainderMaterialId > 0) {
            GranularMaterial remainderMat = GranularMaterialRegistry.byId(state.remainderMaterialId);
            Identifier remainderTex = GranularConveyorStreamRenderer.textureFor(remainderMat);
            stack.pushPose();
            stack.mulPose(Axis.XP.rotationDegrees(-18.0F));
            GranularConveyorStreamRenderer.renderRemainderStream(collector, stack, remainderTex, state.beltPhase, state.active, state.lightCoords);
            stack.popPose();
        }

        // Balances the push at the start; every inner push is popped inside its own branch.
        stack.popPose();
    }
}
