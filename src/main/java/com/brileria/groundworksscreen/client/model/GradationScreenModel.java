/*
 * The gradation screen's model: a frame and a deck pitched -5 degrees about X, just
 * under the material sheet the renderer draws, bobbing with the sheet's 0.35 px sine while active.
 */
package com.brileria.groundworksscreen.client.model;

import com.brileria.groundworksscreen.client.render.GradationScreenRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class GradationScreenModel extends EntityModel<GradationScreenRenderState> {
    /**
     * Kept so that setupAnim can move the deck. The name passed to getChild must match the one
     * createBodyLayer gives the part.
     */
    private final ModelPart deck;

    public GradationScreenModel(ModelPart root) {
        super(root);
        this.deck = root.getChild("deck");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // With box UV, a part uses a texture area 2*(depth+width) wide and depth+height tall. For
        // the frame that is 2*(36+28)=128 by 36+50=86, which fills the full width of the 128 by
        // 128 texture.
        root.addOrReplaceChild("frame", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-14.0F, -26.0F, -18.0F, 28.0F, 50.0F, 36.0F), PartPose.ZERO);
        // The deck starts at v=86, just below the frame's 86 rows. It needs 2*(32+24)=112 by
        // 32+1=33, so it ends at row 119, inside the texture. It spans y -28 to -27, one unit past
        // the frame's -26 edge.
        root.addOrReplaceChild("deck", CubeListBuilder.create()
                .texOffs(0, 86).addBox(-12.0F, -28.0F, -16.0F, 24.0F, 1.0F, 32.0F),
                PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, (float) Math.toRadians(-5.0D), 0.0F, 0.0F));
        // These sizes are the ones the UV arithmetic above assumes.
        return LayerDefinition.create(mesh, 128, 128);
    }

    @Override
    public void setupAnim(GradationScreenRenderState state) {
        // The base call first resets every part to its initial pose. The bob is therefore added to
        // the deck's rest y of 0 instead of building up over frames.
        super.setupAnim(state);
        if (state.active) {
            // The sine advances 5.5 radians per unit of beltPhase. The test expects deck.y -0.186
            // for beltPhase 34.17, a sine of about -0.53; while inactive the deck stays at 0.
            deck.y += 0.35F * (float) Math.sin(state.beltPhase * 5.5F);
        }
    }
}
