package com.qualcomm.qti.improvetouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchManagerTest {

    @After
    public void resetDevice() {
        ShadowTouchManager.reset();
    }

    @Test
    public void enableAndDisableAFeature() throws TouchException {
        TouchManager manager = new TouchManager();
        assertTrue(manager.isSupported(TouchManager.FEATURE_GLOVE));
        assertFalse(manager.isEnabled(TouchManager.FEATURE_GLOVE));
        manager.enable(TouchManager.FEATURE_GLOVE);
        assertTrue(manager.isEnabled(TouchManager.FEATURE_GLOVE));
        assertFalse(manager.isEnabled(TouchManager.FEATURE_STYLUS));
        manager.disable(TouchManager.FEATURE_GLOVE);
        assertFalse(manager.isEnabled(TouchManager.FEATURE_GLOVE));
    }

    @Test
    public void gestureReachesTheListenerUntilUnregistered() throws TouchException {
        TouchManager manager = new TouchManager();
        List<TouchManager.GestureEvent> events = new ArrayList<>();
        manager.registerGestureEventListener(events::add);

        ShadowTouchManager.feedGesture(manager, TouchManager.GestureEvent.GESTURE_C, 1234L,
                new int[][] {{10, 20, 30}, {5}}, new int[][] {{1, 2, 3}, {7}});

        assertEquals(1, events.size());
        TouchManager.GestureEvent event = events.get(0);
        assertEquals(TouchManager.GestureEvent.GESTURE_C, event.getID());
        assertEquals(1234L, event.getEventTime());
        assertEquals(2, event.getNumStrokes());
        assertEquals(3, event.getNumPts(0));
        assertEquals(30, event.getGestureCoord(0, 2).getX());
        assertEquals(7, event.getGestureCoord(1, 0).getY());
        assertNull(event.getGestureCoord(1, 2));

        manager.unregisterGestureEventListener();
        ShadowTouchManager.feedGesture(manager, TouchManager.GestureEvent.GESTURE_Z, 1L,
                new int[][] {{1}}, new int[][] {{1}});
        assertEquals(1, events.size());
        assertSame(event, events.get(0));
    }

    @Test
    public void driverErrorsRaiseTouchException() throws TouchException {
        ShadowTouchManager.setSupported(TouchManager.FEATURE_VIRTUAL_MOUSE, false);
        TouchManager manager = new TouchManager();
        assertFalse(manager.isSupported(TouchManager.FEATURE_VIRTUAL_MOUSE));
        try {
            manager.enable(TouchManager.FEATURE_VIRTUAL_MOUSE);
            fail("enabling an unsupported feature");
        } catch (TouchException expected) {
            assertFalse(manager.isEnabled(TouchManager.FEATURE_VIRTUAL_MOUSE));
        }

        ShadowTouchManager.setDriverPresent(false);
        try {
            new TouchManager();
            fail("no touch controller");
        } catch (TouchException expected) {
            assertEquals("touch controller not found", expected.getMessage());
        }
    }
}
