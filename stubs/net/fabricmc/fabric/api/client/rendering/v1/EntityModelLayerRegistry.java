// Stand-in for Fabric API's EntityModelLayerRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedModelDataProvider> PROVIDERS = new HashMap<>();

    public static void registerModelLayer(ModelLayerLocation location, TexturedModelDataProvider provider) {
        PROVIDERS.put(location, provider);
    }

    public static TexturedModelDataProvider get(ModelLayerLocation location) {
        return PROVIDERS.get(location);
    }

    public interface TexturedModelDataProvider {
        LayerDefinition createModelData();
    }
}
