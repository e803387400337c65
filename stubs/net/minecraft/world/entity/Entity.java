// Stand-in for Minecraft's Entity, placed at the origin.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    /**
     * The box stays at the origin, unlike Minecraft, where it follows the entity's position.
     */
    private final AABB boundingBox;
    private float yRot;
    public float yRotO;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        boundingBox = new AABB(-type.width() / 2.0D, 0.0D, -type.width() / 2.0D, type.width() / 2.0D, type.height(), type.width() / 2.0D);
    }

    public AABB getBoundingBox() {
        return boundingBox;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getYRot(float partialTick) {
        return yRotO + (yRot - yRotO) * partialTick;
    }
}
