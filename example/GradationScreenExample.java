/*
 * Plays the host, since no game runs here: starts the mod from fabric.mod.json, registers the given
 * materials, sets up one gradation screen and a camera, culls, extracts, submits and prints the result.
 */
import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.brileria.groundworks.api.material.GranularMaterial;
import com.brileria.groundworks.api.material.GranularMaterialRegistry;
import com.brileria.groundworksscreen.entity.GradationScreenEntity;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GradationScreenExample {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // Finds each "main" or "client" entry in fabric.mod.json and captures its class name in
        // group 2. The pattern matches only a one-element array written as "key": ["class"], with
        // one space after the colon and none inside the brackets, so a second class in the same
        // array is not found. The bytes are decoded with the platform's default charset.
        Matcher entrypoint = Pattern.compile("\"(main|client)\": \\[\"([^\"]+)\"]").matcher(new String(GradationScreenExample.class.getResourceAsStream("/fabric.mod.json").readAllBytes()));
        // Entrypoints start in the order they appear in the file.
        while (entrypoint.find()) {
            // Each named class needs a public no-argument constructor, or reflection throws and
            // the run stops here.
            Object initializer = Class.forName(entrypoint.group(2)).getConstructor().newInstance();
            // Which hook runs depends on the class's type, not on whether it was listed under main
            // or client. A class that implements neither interface fails the cast below with
            // ClassCastException.
            if (initializer instanceof ModInitializer main) {
                main.onInitialize();
            } else {
                ((ClientModInitializer) initializer).onInitializeClient();
            }
        }

        // The type is found by this id only after the common entrypoint above has registered it.
        // The unchecked cast is what the SuppressWarnings on main covers.
        EntityType<GradationScreenEntity> type = (EntityType<GradationScreenEntity>) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("pw_groundworks_gradation_screen:gradation_screen"));
        GradationScreenEntity entity = type.create(new Level());
        float partial = 0.0F;
        // With no camera or look argument, the camera sits 2 up and 12 out on +Z, and look stays
        // at the origin, so the view points toward (0,0,0).
        Vector3f camera = new Vector3f(0.0F, 2.0F, 12.0F);
        Vector3f look = new Vector3f();
        for (String arg : args) {
            // The key is everything before the first '='. For an argument with no '=', indexOf
            // gives -1, so the key is empty and the default branch rejects it. Example:
            // material.3=minecraft:sand gives key material.3 and value minecraft:sand.
            String key = arg.substring(0, Math.max(arg.indexOf('='), 0));
            // An empty argument throws here, because there is no '=' character to skip.
            String value = arg.substring(key.length() + 1);
            // Both the split and the boolean are worked out for every argument but used only by
            // camera/look and the flag keys. parseBoolean gives true only for "true" in any letter
            // case, so a value such as yes sets false.
            String[] xyz = value.split(",");
            boolean flag = Boolean.parseBoolean(value);
            switch (key.startsWith("material.") ? "material" : key) {
                // substring(9) strips the nine characters of "material.", so material.3 becomes id
                // 3. A new Block is registered under the value's identifier and becomes that
                // material's source block.
                case "material" -> GranularMaterialRegistry.register(new GranularMaterial(Integer.parseInt(key.substring(9)),
                        Registry.register(BuiltInRegistries.BLOCK, ResourceKey.create(Registries.BLOCK, Identifier.parse(value)), new Block())));
                case "active" -> entity.setActive(flag);
                // Unit counts pass through unchecked, so a selected count above the stored count
                // reaches the entity as given.
                case "stored" -> entity.setStoredUnits(Integer.parseInt(value));
                case "selected" -> entity.setSelectedUnits(Integer.parseInt(value));
                case "selectedId" -> entity.setSelectedMaterialId(Integer.parseInt(value));
                case "remainderId" -> entity.setRemainderMaterialId(Integer.parseInt(value));
                case "selectedStream" -> entity.setSelectedStream(flag);
                case "remainderStream" -> entity.setRemainderStream(flag);
                // The previous-tick yaw gets the same value, so any blend of old and new yaw by
                // the partial tick comes out at this value.
                case "yaw" -> entity.setYRot(entity.yRotO = Float.parseFloat(value));
                case "tick" -> entity.tickCount = Integer.parseInt(value);
                case "partial" -> partial = Float.parseFloat(value);
                // camera and look take x,y,z. Fewer than three parts throws
                // ArrayIndexOutOfBoundsException, extra parts are ignored, and a non-number throws
                // NumberFormatException.
                case "camera", "look" -> (key.equals("camera") ? camera : look).set(Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]));
                // Any other key stops the run before anything is culled or submitted.
                default -> throw new IllegalArgumentException("unknown argument " + arg + "; the README lists the keys");
            }
        }

        // The eye is placed at the origin and looks along look minus camera, with +Y up, because
        // the frustum shifts each box by the camera position given to prepare. The projection uses
        // a 70 degree vertical field of view, a 16:9 aspect, near 0.05 and far 256. With the
        // defaults the direction is (0,0,0)-(0,2,12) = (0,-2,-12).
        Frustum frustum = new Frustum(new Matrix4f().lookAt(new Vector3f(), new Vector3f(look).sub(camera), new Vector3f(0.0F, 1.0F, 0.0F)),
                new Matrix4f().perspective((float) Math.toRadians(70.0D), 16.0F / 9.0F, 0.05F, 256.0F));
        // Must run before shouldRender. Without it the offset stays zero and boxes are tested as
        // if the camera stood at the origin.
        frustum.prepare(camera.x, camera.y, camera.z);
        // The renderer comes from the provider the client entrypoint registered for this type.
        EntityRenderer<GradationScreenEntity, ?> renderer = EntityRendererRegistry.get(type).create(new EntityRendererProvider.Context());
        // Only a true result leads to extraction and submission. A false one prints the culled
        // line and ends the run.
        boolean visible = renderer.shouldRender(entity, frustum, camera.x, camera.y, camera.z);
        System.out.println("shouldRender: " + visible + (visible ? "" : ", culled: nothing submitted"));
        if (visible) {
            submit(renderer, entity, partial);
        }
    }

    /**
     * Prints one line for each public state field, then one line for each submission, in the order
     * the renderer submitted them.
     */
    private static <S extends EntityRenderState> void submit(EntityRenderer<GradationScreenEntity, S> renderer, GradationScreenEntity entity, float partial) throws IllegalAccessException {
        S state = renderer.createRenderState(entity, partial);
        // getFields returns public fields, inherited ones such as lightCoords and outlineColor
        // included, in the order reflection supplies them.
        for (Field field : state.getClass().getFields()) {
            System.out.println("state." + field.getName() + " = " + field.get(state));
        }
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // A fresh PoseStack starts at identity, so the printed positions are exactly what the
        // renderer's own transforms produce.
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        for (SubmitNodeCollector.Submission submission : collector.submissions) {
            // The collector leaves the model null for custom geometry and the geometry null for
            // models, so this test separates the two kinds.
            if (submission.model() != null) {
                // deck.y is read after submit returns, so it shows the deck's offset as the model
                // holds it at that point.
                System.out.println("model " + submission.renderType().texture() + " light=" + submission.light() + " overlay=" + submission.overlay()
                        + " deck.y=" + submission.model().root().getChild("deck").y);
                continue;
            }
            // Replays the geometry into a recording buffer, using the pose the collector copied
            // when the geometry was submitted.
            BufferBuilder buffer = new BufferBuilder();
            submission.geometry().render(submission.pose(), buffer);
            // The bounds start inverted so the first vertex sets both. A submission with no
            // vertices would print them unchanged.
            Vector3f min = new Vector3f(Float.MAX_VALUE);
            Vector3f max = new Vector3f(-Float.MAX_VALUE);
            // Vector3f.min and max update the receiver component by component, so after both
            // passes the two vectors hold the corners of a box around all vertices.
            buffer.positions.forEach(min::min);
            buffer.positions.forEach(max::max);
            // normal.y comes from the last setNormal call only, so it stands for the last vertex's
            // normal.
            System.out.println("geometry " + submission.renderType().texture() + " vertices=" + buffer.positions.size() + " min=" + min + " max=" + max + " normal.y=" + buffer.normal.y);
        }
    }
}
