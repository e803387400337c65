// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        /**
         * Bakes anew on each call from Fabric's layer registry; Minecraft bakes from its loaded
         * entity model set.
         */
        public ModelPart bakeLayer(ModelLayerLocation location) {
            return EntityModelLayerRegistry.get(location).createModelData().bakeRoot();
        }
    }
}
