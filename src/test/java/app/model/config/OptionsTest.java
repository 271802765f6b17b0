/*
 * Unit tests for the options value classes, using builders and constructors directly with no
 * Android runtime. One test pins each builder's default values against a constructor call. One
 * checks that equal options are equal with equal hashes and that changing one field breaks
 * equality. One checks ModelConfig's handling of its mode string and of null labels.
 */
package app.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.face.options.FaceDetectorOptions;
import app.scan.ScanSettings;
import app.segment.SegmenterOptions;
import app.track.TrackerOptions;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The options classes: builder defaults, equality with hash, and ModelConfig's mode rule. */
public class OptionsTest {

    /**
     * Checks four things: a equals b, both hash alike, a differs from other, and a.equals(null)
     * returns false without throwing.
     */
    private static void assertEqualWithHash(Object a, Object b, Object other) {
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, other);
        assertNotEquals(a, null);
    }

    @Test
    public void buildersGiveTheirDefaults() {
        FaceDetectorOptions face = new FaceDetectorOptions.Builder().build();
        assertEquals(new FaceDetectorOptions(1, 2, 1, 1, false, false, 0.1f), face);

        assertEquals(new ScanSettings(10, 1, false), ScanSettings.DEFAULT);
        assertEquals(new TrackerOptions(1, false, false), new TrackerOptions.Builder().build());
        assertEquals(new SegmenterOptions(0, false, 0), new SegmenterOptions.Builder().build());

        ModelConfig model = new ModelConfig.Builder().build();
        assertEquals("NGON", model.mode);
        assertTrue(model.getLabels().isEmpty());
        assertFalse(model.enabled);
    }

    @Test
    public void equalOptionsHashAlikeAndDifferingOnesDiffer() {
        FaceDetectorOptions.Builder fb = new FaceDetectorOptions.Builder();
        FaceDetectorOptions face = fb.build();
        // The builder is changed after the first build, so face must keep its built values; the
        // next build then differs only in this flag and serves as the unequal case.
        fb.isMaxSizeFaceOnly = true;
        assertEqualWithHash(face, new FaceDetectorOptions.Builder().build(), fb.build());

        assertEqualWithHash(new ScanSettings(3, 2, true), new ScanSettings(3, 2, true), new ScanSettings(3, 2, false));
        assertEqualWithHash(new TrackerOptions(2, true, false), new TrackerOptions(2, true, false),
                new TrackerOptions(2, false, true));
        assertEqualWithHash(new SegmenterOptions.Builder().setMode(1).setEnabled(true).build(),
                new SegmenterOptions(1, true, 0), new SegmenterOptions(1, true, 1));
        // Arrays.asList and singletonList are different List classes, so equality must go by list
        // contents rather than list type.
        assertEqualWithHash(new ModelConfig(Arrays.asList("a"), true, "ARC"),
                new ModelConfig(Collections.singletonList("a"), true, "ARC"),
                new ModelConfig(Arrays.asList("a"), true, "NGON"));
    }

    @Test
    public void modelConfigKeepsArcAndTurnsAnyOtherModeIntoNgon() {
        assertEquals("ARC", new ModelConfig(null, false, "ARC").mode);
        // The match is case-sensitive: "arc" in lower case does not count as ARC and becomes NGON.
        assertEquals("NGON", new ModelConfig(null, false, "arc").mode);
        assertEquals("NGON", new ModelConfig(null, false, "CIRCLE").mode);
        // null labels become an empty list
        assertEquals(Collections.emptyList(), new ModelConfig(null, false, "ARC").getLabels());
    }
}
