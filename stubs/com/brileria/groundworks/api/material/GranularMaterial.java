// Replacement for the Groundworks API's granular material.
package com.brileria.groundworks.api.material;

import net.minecraft.world.level.block.Block;

public record GranularMaterial(int id, Block sourceBlock) {
}
