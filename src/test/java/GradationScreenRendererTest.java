/*
 * Runs the example host's main with a fixed base set of arguments, then appends each test's own
 * settings and compares the printed lines. The base registers sand as id 3 and gravel as id 7 and
 * sets an active screen holding 40 units with 12 selected, both streams on, tick 100 and partial
 * 0.5. Because main applies arguments in order, a setting such as stored=0 overrides the base
 * value. The textures helper reduces the output to one texture name per submission, so tests can
 * check which parts were submitted and in what order. System.out is swapped for each run, and the
 * material registry is static and shared across runs.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Drives the mod through the example host, as the game joins it, and reads what it printed. */
class GradationScreenRendererTest {
    private static List<String> run(String settings) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Restoring the real System.out in the finally block keeps a failing run from leaving
        // output captured for later tests.
        System.setOut(new PrintStream(output));
        try {
            // The arguments are split on single spaces. An empty settings string leaves a trailing
            // space, and split drops the empty string that would produce.
            GradationScreenExample.main(("material.3=minecraft:sand material.7=minecraft:gravel active=true stored=40 selected=12 selectedId=3"
                    + " remainderId=7 selectedStream=true remainderStream=true tick=100 partial=0.5 " + settings).split(" "));
        } finally {
            System.setOut(console);
        }
        return output.toString().lines().toList();
    }

    private static List<String> textures(String settings) throws Exception {
        // Keeps only submission lines, which hold a .png path. It then removes the leading word
        // and everything up to the last slash, and everything from .png on. Example: geometry
        // minecraft:textures/block/sand.png vertices=4 becomes sand.
        return run(settings).stream().filter(line -> line.contains(".png")).map(line -> line.replaceAll("^\\w+ \\S*/|\\.png.*", "")).toList();
    }

    @Test
    void startExtractsAndSubmitsModelDeckAndBothStreams() throws Exception {
        // Expected order is shouldRender, then the state fields with the inherited lightCoords and
        // outlineColor last, then the model, then three geometry submissions. lightCoords is the
        // value EntityRenderer.extractRenderState sets, and overlay equals
        // OverlayTexture.NO_OVERLAY. yaw=30 comes back as baseYaw 30 because the host sets old and
        // new yaw alike.
        assertEquals(List.of("shouldRender: true", "state.baseYaw = 30.0", "state.active = true", "state.beltPhase = 34.170002", "state.selectedMaterialId = 3",
                "state.remainderMaterialId = 7", "state.storedUnits = 40", "state.selectedUnits = 12", "state.hasSelectedStream = true",
                "state.hasRemainderStream = true", "state.lightCoords = 15728880", "state.outlineColor = 0",
                "model pw_groundworks_gradation_screen:textures/entity/gradation_screen.png light=15728880 overlay=655360 deck.y=-0.18607716",
                "geometry minecraft:textures/block/sand.png vertices=4 min=(-1.225E+0  3.180E+0 -1.104E+0) max=( 1.070E+0  3.355E+0  1.372E+0) normal.y=0.99619466",
                "geometry minecraft:textures/block/sand.png vertices=212 min=(-5.882E+0  2.310E+0 -3.605E+0) max=(-2.169E-1  4.362E+0  8.406E-2) normal.y=0.30901697",
                "geometry minecraft:textures/block/gravel.png vertices=228 min=( 6.454E-2  2.406E+0 -6.602E+0) max=( 4.021E+0  4.612E+0 -4.743E-1) normal.y=0.30901697"),
                run("yaw=30"));
    }

    @Test
    void submitSkipsWhatHasNoMaterialOrFlag() throws Exception {
        // Each case changes one input against the base list of model, sand, sand, gravel. Here
        // stored=0 leaves only the model.
        assertEquals(List.of("gradation_screen"), textures("stored=0"));
        assertEquals(List.of("gradation_screen", "gravel", "sand", "gravel"), textures("selected=0"));
        assertEquals(List.of("gradation_screen", "gravel"), textures("selectedId=0"));
        // An id of 0 drops every part drawn in that material: here the gravel stream.
        assertEquals(List.of("gradation_screen", "sand", "sand"), textures("remainderId=0"));
        assertEquals(List.of("gradation_screen", "sand"), textures("selectedStream=false remainderStream=false"));
        // The unregistered id 5 gives gravel in place of each sand part, unlike id 0, which drops
        // them.
        assertEquals(List.of("gradation_screen", "gravel", "gravel", "gravel"), textures("selectedId=5"));
        // While inactive, the deck stays at its rest y of 0.0. State lines are filtered out and
        // the path prefix is stripped before comparing.
        assertEquals(List.of("shouldRender: true", "gradation_screen.png light=15728880 overlay=655360 deck.y=0.0"),
                run("active=false").stream().filter(line -> !line.startsWith("state.")).map(line -> line.replaceAll("^\\w+ \\S*/", "")).toList());
    }

    @Test
    void cullingReachesTheStreams() throws Exception {
        // With the camera at z -6 facing further toward -Z, the test expects the screen to pass
        // culling.
        assertEquals("shouldRender: true", run("camera=0,4,-6 look=0,4,-20").get(0));
        // The default camera position facing +Z, away from the origin, must be culled so that
        // nothing is submitted.
        assertEquals("shouldRender: false, culled: nothing submitted", run("camera=0,2,12 look=0,2,24").get(0));
    }
}
