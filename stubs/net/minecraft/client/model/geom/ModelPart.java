// Stand-in for Minecraft's ModelPart: it keeps the y offset that the mod animates.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
    private final PartPose initialPose;
    private final Map<String, ModelPart> children;
    public float y;

    public ModelPart(PartPose initialPose, Map<String, ModelPart> children) {
        this.initialPose = initialPose;
        this.children = children;
        resetPose();
    }

    public ModelPart getChild(String name) {
        return children.get(name);
    }

    public void resetPose() {
        y = initialPose.y();
        children.values().forEach(ModelPart::resetPose);
    }
}
