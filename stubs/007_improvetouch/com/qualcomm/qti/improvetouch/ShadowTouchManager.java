/*
 * Stand-in for the touch-controller driver library (libhbtptouchmgrjni), which can't be had here:
 * a Robolectric shadow of TouchManager's native methods. It holds the device's feature table
 * (which features the controller supports is this stand-in's setting), each manager's enabled
 * features, and delivers the gestures that a run feeds it through TouchManager's own
 * gestureCallback up-call, as the driver's event thread does.
 */
package com.qualcomm.qti.improvetouch;

import java.util.BitSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(TouchManager.class)
public class ShadowTouchManager {
    private static final int FEATURE_COUNT = 4;
    /** The controller's feature table: the features this device supports. */
    private static final BitSet supported = new BitSet(FEATURE_COUNT);
    /** Whether the driver node is present; without it native_setup fails. */
    private static boolean driverPresent = true;

    /** The weak reference that native_setup was handed, passed back with each gesture. */
    private Object weakRef;
    private final BitSet enabled = new BitSet(FEATURE_COUNT);

    static {
        reset();
    }

    /** Back to a device that supports every feature; the run calls it between tests. */
    public static void reset() {
        supported.clear();
        supported.set(0, FEATURE_COUNT);
        driverPresent = true;
    }

    /** Sets whether the device supports a feature. */
    public static void setSupported(int feature, boolean isSupported) {
        supported.set(feature, isSupported);
    }

    public static void setDriverPresent(boolean present) {
        driverPresent = present;
    }

    /** Feeds one gesture from the controller to the manager, as the driver's event does. */
    public static void feedGesture(TouchManager manager, int id, long time, int[][] x, int[][] y) {
        int[] numPts = new int[x.length];
        for (int i = 0; i < x.length; i++) {
            numPts[i] = x[i].length;
        }
        TouchManager.GestureEvent event = new TouchManager.GestureEvent(id, time, x.length, numPts, x, y);
        ReflectionHelpers.callStaticMethod(TouchManager.class, "gestureCallback",
                ClassParameter.from(Object.class, ((ShadowTouchManager) Shadow.extract(manager)).weakRef),
                ClassParameter.from(Object.class, event));
    }

    @Implementation
    protected void native_setup(Object weakRef) throws TouchException {
        if (!driverPresent) {
            throw new TouchException("touch controller not found");
        }
        this.weakRef = weakRef;
    }

    @Implementation
    protected void native_release() {
        weakRef = null;
    }

    @Implementation
    protected boolean native_isSupported(int id) {
        return supported.get(id);
    }

    @Implementation
    protected boolean native_isEnabled(int id) {
        return enabled.get(id);
    }

    @Implementation
    protected void native_enable(int id) throws TouchException {
        if (!supported.get(id)) {
            throw new TouchException("feature " + id + " is not supported");
        }
        enabled.set(id);
    }

    @Implementation
    protected void native_disable(int id) {
        enabled.clear(id);
    }
}
