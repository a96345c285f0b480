package com.qualcomm.qti.openxr.input.data;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * XrDevicePosef extends XrPosef and adds linear and angular speed, and linear and angular accel.
 * to the timestamp, orientation quaternion and position
 */
public class XrDevicePosef extends XrPosef {
    /**
     * Fixed byte size of this type of Object
     *
     * XrPosef.BYTES
     * + (Float.BYTES * 3 * 4) // linearVelocity, angularVelocity, linearAcceleration and angularAcceleration
     * + 4 bytes for byte padding (see serialize())
     *
     */
    public static final int BYTES = XrPosef.BYTES + (XrVector3f.BYTES * 4) + Integer.BYTES;

    /**
     * Written after the XrPosef part in this order, 12 bytes each: 36 + 4 * 12 + 4 padding = 88
     * bytes.
     */
    public XrVector3f linearVelocity = new XrVector3f();
    public XrVector3f angularVelocity = new XrVector3f();
    public XrVector3f linearAcceleration = new XrVector3f();
    public XrVector3f angularAcceleration = new XrVector3f();

    /**
     * Creates new instance with empty data
     */
    public XrDevicePosef() {
    }

    /**
     * Creates new instance and initializes members with given data. Speed and acceleration fields are initialized 0
     * @param timestamp timestamp when this data was captured
     * @param orientation quaternion representing device orientation
     * @param position representing device position
     */
    public XrDevicePosef(long timestamp, XrQuaternionf orientation, XrVector3f position) {
        // Velocity and acceleration keep their zero vectors.
        super(timestamp, orientation, position);
    }

    /**
     *  Creates new instance and initializes members with given data
     * @param timestamp timestamp when this data was captured
     * @param orientation quaternion representing device orientation
     * @param position representing device position
     * @param linearVelocity the linear speed of the device
     * @param angularVelocity the angular velocity of the device
     * @param linearAcceleration the linear acceleration of the device
     * @param angularAcceleration the angular acceleration of the device
     */
    public XrDevicePosef(long timestamp,
                         XrVector3f position, XrQuaternionf orientation,
                         XrVector3f linearVelocity, XrVector3f angularVelocity,
                         XrVector3f linearAcceleration, XrVector3f angularAcceleration) {
        // This overload takes position before orientation, the reverse of the three-argument one.
        super(timestamp, orientation, position);
        // The given vectors are stored as references, not copied.
        this.linearVelocity = linearVelocity;
        this.angularVelocity = angularVelocity;
        this.linearAcceleration = linearAcceleration;
        this.angularAcceleration = angularAcceleration;
    }

    /**
     * Copy values of the given source instance into this one
     * @param src source instance
     */
    public void set(@NonNull XrDevicePosef src) {
        // Copies src's values into new objects, so later changes or a deserialize() on either
        // instance do not affect the other.
        super.set(src);
        linearVelocity = new XrVector3f(src.linearVelocity);
        angularVelocity = new XrVector3f(src.angularVelocity);
        linearAcceleration = new XrVector3f(src.linearAcceleration);
        angularAcceleration = new XrVector3f(src.angularAcceleration);
    }

    /**
     * Serialize all members into a ByteBuffer. Adds 4 bytes of padding at the end.
     *
     * @param dst to serialize to
     * @throws BufferTooSmallException if dst is too small to contain all needed data
     * @throws ReadOnlyBufferException if dst is read only
     */
    @Override
    public void serialize(@NonNull ByteBuffer dst) throws BufferTooSmallException, ReadOnlyBufferException {
        // Checks all 88 bytes up front; the parent check covers only its own 36.
        if (dst.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        super.serialize(dst);
        linearVelocity.serialize(dst);
        angularVelocity.serialize(dst);
        linearAcceleration.serialize(dst);
        angularAcceleration.serialize(dst);
        // Keeps the record at 88 bytes. deserialize() reads these 4 bytes back so the position
        // stays aligned.
        dst.putInt(0); // Byte padding
    }

    /**
     * Deserializes all members of this type from the remaining bytes in the given ByteBuffer.
     * Data from the first bytes in the buffer is taken.
     *
     * @param src buffer to read the data from
     * @throws BufferTooSmallException if src is too small to contain all needed data
     */
    @Override
    public void deserialize(@NonNull ByteBuffer src) throws BufferTooSmallException {
        if (src.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }

        // The read order must mirror serialize().
        super.deserialize(src);
        linearVelocity.deserialize(src);
        angularVelocity.deserialize(src);
        linearAcceleration.deserialize(src);
        angularAcceleration.deserialize(src);
        src.getInt(); // Byte padding
    }

    /**
     * @return a String containing timestamp, position, orientation, linear and angular speed, and linear and angular accel.
     * separated by spaces
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString()
                + " lv: " + linearVelocity.toString()
                + " av: " + angularVelocity.toString()
                + " la: " + linearAcceleration.toString()
                + " aa: " + angularAcceleration.toString();
    }
}
