// Replacement for the Groundworks API's material registry.
package com.brileria.groundworks.api.material;

import java.util.HashMap;
import java.util.Map;

public final class GranularMaterialRegistry {
    private static final Map<Integer, GranularMaterial> BY_ID = new HashMap<>();

    public static void register(GranularMaterial material) {
        BY_ID.put(material.id(), material);
    }

    public static GranularMaterial byId(int id) {
        return BY_ID.get(id);
    }
}
