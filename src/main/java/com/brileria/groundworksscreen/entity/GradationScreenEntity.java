/*
 * The gradation screen entity: holds the values the renderer reads, set by the game side.
 */
package com.brileria.groundworksscreen.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Every setter stores its argument as given, with no range or consistency checks, and every getter
 * returns the stored value. Fields read false or 0 until set.
 */
public class GradationScreenEntity extends Entity {
    private boolean active;
    /**
     * In the test, setting this id to 0 removes every part drawn in the selected material, leaving
     * only the remainder stream. An id with no registered material, 5, instead draws gravel where
     * sand was.
     */
    private int selectedMaterialId;
    private int remainderMaterialId;
    /**
     * The test expects only the model when stored units are 0. With selected units at 0, the first
     * geometry is drawn in the remainder material instead.
     */
    private int storedUnits;
    private int selectedUnits;
    /**
     * In the test each stream flag adds one geometry submission. With both flags false, only the
     * first sheet remains.
     */
    private boolean selectedStream;
    private boolean remainderStream;

    public GradationScreenEntity(EntityType<? extends GradationScreenEntity> type, Level level) {
        super(type, level);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getSelectedMaterialId() {
        return selectedMaterialId;
    }

    public void setSelectedMaterialId(int selectedMaterialId) {
        this.selectedMaterialId = selectedMaterialId;
    }

    public int getRemainderMaterialId() {
        return remainderMaterialId;
    }

    public void setRemainderMaterialId(int remainderMaterialId) {
        this.remainderMaterialId = remainderMaterialId;
    }

    public int getStoredUnitsForRender() {
        return storedUnits;
    }

    public void setStoredUnits(int storedUnits) {
        this.storedUnits = storedUnits;
    }

    public int getSelectedUnitsForRender() {
        return selectedUnits;
    }

    public void setSelectedUnits(int selectedUnits) {
        this.selectedUnits = selectedUnits;
    }

    public boolean hasSelectedStream() {
        return selectedStream;
    }

    public void setSelectedStream(boolean selectedStream) {
        this.selectedStream = selectedStream;
    }

    public boolean hasRemainderStream() {
        return remainderStream;
    }

    public void setRemainderStream(boolean remainderStream) {
        this.remainderStream = remainderStream;
    }
}
