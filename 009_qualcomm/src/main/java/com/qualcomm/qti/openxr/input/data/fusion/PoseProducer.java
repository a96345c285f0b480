package com.qualcomm.qti.openxr.input.data.fusion;

import java.util.Observable;

/**
 * Produces device poses and hands each one to its observers as an
 * {@link com.qualcomm.qti.openxr.input.data.XrDevicePosef}.
 */
public abstract class PoseProducer extends Observable {

    /**
     * @return false if the producer can't produce poses on this device
     */
    public abstract boolean initialize();

    public abstract void start();

    public abstract void stop();
}
