/*
 * Common entrypoint. Registers the gradation screen entity type, sized to its 4.5 by 3.5 block frame.
 */
package com.brileria.groundworksscreen;

import com.brileria.groundworksscreen.entity.GradationScreenEntity;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class GroundworksGradationScreen implements ModInitializer {
    public static final String MOD_ID = "pw_groundworks_gradation_screen";

    /**
     * The id resolves to pw_groundworks_gradation_screen:gradation_screen, the string the example
     * host parses to look up the type.
     */
    private static final ResourceKey<EntityType<?>> GRADATION_SCREEN_KEY = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, "gradation_screen"));

    /**
     * Built when the class loads, with GradationScreenEntity::new as the factory that create
     * calls. The constant therefore exists before onInitialize registers it, and the client
     * entrypoint can refer to it either way.
     */
    public static final EntityType<GradationScreenEntity> GRADATION_SCREEN = EntityType.Builder.of(GradationScreenEntity::new, MobCategory.MISC)
            .sized(4.5F, 3.5F)
            .build(GRADATION_SCREEN_KEY);

    @Override
    public void onInitialize() {
        // Until this runs, a lookup by id does not find the type.
        Registry.register(BuiltInRegistries.ENTITY_TYPE, GRADATION_SCREEN_KEY, GRADATION_SCREEN);
    }
}
