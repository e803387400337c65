/*
 * Per-frame snapshot of one gradation screen entity's values. The renderer fills it during
 * extraction, and submission reads these fields instead of the entity.
 */
package com.brileria.groundworksscreen.client.render;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class GradationScreenRenderState extends EntityRenderState {
    public float baseYaw;
    public boolean active;
    public float beltPhase;
    public int selectedMaterialId;
    public int remainderMaterialId;
    public int storedUnits;
    public int selectedUnits;
    public boolean hasSelectedStream;
    public boolean hasRemainderStream;
}
