package com.qualcomm.qti.openxr.input.data.fusion;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.qualcomm.qti.openxr.input.data.XrDevicePosef;
import com.qualcomm.qti.openxr.input.data.XrQuaternionf;
import com.qualcomm.qti.openxr.input.data.XrVector3f;

/**
 * Orientation only: each game-rotation-vector reading becomes an XrDevicePosef at the origin.
 */
public class SimplePoseProducer extends PoseProducer implements SensorEventListener {

    private final SensorManager mSensorManager;
    private final int mPeriodUs;
    private Sensor mSensor;

    public SimplePoseProducer(SensorManager sensorManager, int rateHz) {
        mSensorManager = sensorManager;
        mPeriodUs = 1_000_000 / rateHz;
    }

    @Override
    public boolean initialize() {
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        return mSensor != null;
    }

    @Override
    public void start() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, mPeriodUs);
        }
    }

    @Override
    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // getQuaternionFromVector gives w, x, y, z
        float[] q = new float[4];
        SensorManager.getQuaternionFromVector(q, event.values);
        XrDevicePosef pose = new XrDevicePosef(event.timestamp,
                new XrQuaternionf(q[1], q[2], q[3], q[0]), new XrVector3f());
        setChanged();
        notifyObservers(pose);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
