package com.qualcomm.qti.openxr.input.spaces.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qualcomm.qti.openxr.input.data.XrDevicePosef;
import com.qualcomm.qti.spaces.services.SpacesInputService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SpacesInputActivityTest {
    private SpacesInputService service;
    private SensorManager sensors;
    private Sensor rotation;
    private SpacesInputActivity activity;

    @Before
    public void start() {
        service = SpacesInputService.register(RuntimeEnvironment.getApplication());
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        activity = Robolectric.buildActivity(SpacesInputActivity.class).setup().get();
    }

    private static void press(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void touchOnControllerViewSendsTheBoundEvent() {
        assertTrue(service.connected);
        View trigger = activity.findViewById(R.id.trigger);
        press(trigger, trigger.getWidth() / 2f, trigger.getHeight() / 4f);
        assertEquals("Identifier: TRIGGER component: VALUE value: 0.75", service.events.get(0).toString());

        press(activity.findViewById(R.id.menu), 1, 1);
        assertEquals("Identifier: MENU component: CLICK value: True", service.events.get(1).toString());
        assertEquals(2, service.events.size());
    }

    @Test
    public void powerSwitchConnectsAndRotationReadingReachesServiceAsPose() {
        CompoundButton power = activity.findViewById(R.id.power);
        TextView status = activity.findViewById(R.id.status);
        power.setChecked(false);
        assertFalse(service.connected);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertEquals("Disconnected", status.getText().toString());

        power.setChecked(true);
        assertTrue(service.connected);
        assertEquals("Connected", status.getText().toString());
        float h = (float) Math.sqrt(0.5);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
                .setValues(new float[] {0, 0, h, h}).setTimestamp(77).build());

        assertEquals(1, service.poses.size());
        XrDevicePosef pose = service.poses.get(0);
        assertEquals(77, pose.timestamp);
        assertEquals(h, pose.orientation.z, 1e-6);
        assertEquals(h, pose.orientation.w, 1e-6);
    }
}
