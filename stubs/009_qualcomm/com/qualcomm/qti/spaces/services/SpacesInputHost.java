/*
 * Start-command setup for SpacesInputActivity under stubs/host/HostLauncher (host.setup): binds the
 * input-service stand-in and gives the device a game rotation vector sensor.
 */
package com.qualcomm.qti.spaces.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

public class SpacesInputHost implements Runnable {
    @Override
    public void run() {
        SpacesInputService.register(RuntimeEnvironment.getApplication());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
    }
}
