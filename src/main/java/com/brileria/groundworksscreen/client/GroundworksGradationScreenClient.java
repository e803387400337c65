/*
 * Client entrypoint. Registers the gradation screen's model layer and its entity renderer.
 */
package com.brileria.groundworksscreen.client;

import com.brileria.groundworksscreen.GroundworksGradationScreen;
import com.brileria.groundworksscreen.client.model.GradationScreenModel;
import com.brileria.groundworksscreen.client.render.GradationScreenRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

public class GroundworksGradationScreenClient implements ClientModInitializer {
    /**
     * Key for the layer built by createBodyLayer. Locations are compared by value, so baking with
     * an equal id and the layer name main finds the same provider.
     */
    public static final ModelLayerLocation GRADATION_SCREEN_LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath(GroundworksGradationScreen.MOD_ID, "gradation_screen"), "main");

    @Override
    public void onInitializeClient() {
        // Passes createBodyLayer as a reference, so the layer is built only when something bakes
        // this location, not during initialization.
        EntityModelLayerRegistry.registerModelLayer(GRADATION_SCREEN_LAYER, GradationScreenModel::createBodyLayer);
        // The renderer is built later, when a host asks this provider to create one from a
        // renderer context.
        EntityRendererRegistry.register(GroundworksGradationScreen.GRADATION_SCREEN, GradationScreenRenderer::new);
    }
}
