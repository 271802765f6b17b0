/*
 * Checks how GestureTransformer turns two-finger and one-finger touch streams into scale, rotation
 * and translation, and when it tells its listener that a gesture starts, updates and ends. Both a
 * pointer leaving and a call to commit() end the current gesture and set a new baseline from the
 * fingers still down; the next move, or the commit itself, starts a new gesture. Events are built
 * by hand so each pointer's id and index are exact.
 */
package app.idphoto.util.image.touch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTransformerTest {
    /**
     * Shift that places the pointer index in the action bits of pointer-down and pointer-up
     * events.
     */
    private static final int SHIFT = MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    /**
     * Listener callbacks in the order they arrive, compared as a whole at the end of each test.
     */
    private final List<String> calls = new ArrayList<>();
    private GestureTransformer transformer;

    @Before
    public void setUp() {
        transformer = GestureTransformer.create();
        transformer.setListener(new GestureTransformer.GestureListener() {
            @Override
            public void onGestureStart(GestureTransformer t) {
                calls.add("start");
            }

            @Override
            public void onGestureUpdate(GestureTransformer t) {
                calls.add("update");
            }

            @Override
            public void onGestureEnd(GestureTransformer t) {
                calls.add("end");
            }
        });
    }

    /** ids[i] is the id of the pointer at index i, at xy[2i], xy[2i+1]. */
    private static MotionEvent event(int action, int[] ids, float... xy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = ids[i];
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time, event time, meta state, buttons and flags are 0 and the x/y precision is 1,
        // because only the action, ids and coordinates matter here.
        return MotionEvent.obtain(0, 0, action, ids.length, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    private void twoFingersDownAndMove() {
        transformer.onTouchEvent(event(MotionEvent.ACTION_DOWN, new int[]{0}, 0, 0));
        transformer.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << SHIFT), new int[]{0, 1}, 0, 0, 100, 0));
        // finger distance 100 -> 150, line turns from horizontal to vertical, center (50,0) -> (10,85)
        transformer.onTouchEvent(event(MotionEvent.ACTION_MOVE, new int[]{0, 1}, 10, 10, 10, 160));
    }

    @Test
    public void twoFingersScaleRotateTranslateAndPointerUpRestarts() {
        twoFingersDownAndMove();
        // Scale is the distance ratio 150 / 100, rotation is the line's turn of 90 degrees in
        // radians, and translation is the centre's move (10 - 50, 85 - 0).
        assertEquals(1.5f, transformer.getScale(), 1e-5f);
        assertEquals((float) (Math.PI / 2), transformer.getRotation(), 1e-5f);
        assertEquals(-40f, transformer.getTranslationX(), 1e-5f);
        assertEquals(85f, transformer.getTranslationY(), 1e-5f);
        assertEquals(50f, transformer.getStartCenterX(), 1e-5f);

        // the first finger lifts: the gesture ends, the remaining finger becomes the new baseline
        transformer.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (0 << SHIFT), new int[]{0, 1}, 10, 10, 10, 160));
        assertEquals(1, transformer.tracker.getPointerCount());
        assertEquals(1f, transformer.getScale(), 0f);
        assertEquals(0f, transformer.getRotation(), 0f);

        // the next move restarts it with one finger
        transformer.onTouchEvent(event(MotionEvent.ACTION_MOVE, new int[]{1}, 20, 175));
        // The remaining finger started from (10, 160), so moving to (20, 175) translates by (10,
        // 15).
        assertEquals(10f, transformer.getTranslationX(), 1e-5f);
        assertEquals(15f, transformer.getTranslationY(), 1e-5f);

        transformer.onTouchEvent(event(MotionEvent.ACTION_UP, new int[]{1}, 20, 175));
        assertEquals(0, transformer.tracker.getPointerCount());
        // Two full gestures: the two-finger one ended by the pointer going up, and the one-finger
        // one ended by the up event.
        assertEquals(java.util.Arrays.asList("start", "update", "end", "start", "update", "end"), calls);
    }

    @Test
    public void commitRebasesOnTheCurrentFingers() {
        twoFingersDownAndMove();
        // commit ends the running gesture and starts a new one at the current finger positions, so
        // the transform reads as identity.
        transformer.commit();
        assertEquals(1f, transformer.getScale(), 1e-5f);
        assertEquals(0f, transformer.getRotation(), 1e-5f);
        assertEquals(0f, transformer.getTranslationX(), 0f);
        // There is no update after the new start, because no finger has moved since.
        assertEquals(java.util.Arrays.asList("start", "update", "end", "start"), calls);

        // cancel ends the gesture and empties the slots
        transformer.onTouchEvent(event(MotionEvent.ACTION_CANCEL, new int[]{0, 1}, 10, 10, 10, 160));
        assertEquals(0, transformer.tracker.getPointerCount());
        assertEquals("end", calls.get(calls.size() - 1));
    }
}
