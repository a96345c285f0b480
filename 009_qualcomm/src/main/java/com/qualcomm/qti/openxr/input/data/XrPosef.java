package com.qualcomm.qti.openxr.input.data;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * XrPosef contains timestamp, orientation (quaternion), and position info.
 */
public class XrPosef implements IByteBufferSerializable {
    /**
     * 8 + 16 + 12 = 36 bytes.
     */
    public static final int BYTES =
            Long.BYTES + // timestamp
            4 * Float.BYTES + // orientation
            3 * Float.BYTES; // position

    public long timestamp;
    /**
     * Non-null defaults, so deserialize() can fill them in place.
     */
    public XrQuaternionf orientation = new XrQuaternionf();
    public XrVector3f position = new XrVector3f();

    /**
     * Creates new instance with empty data
     */
    public XrPosef() {}

    /**
     * Creates new instance and initializes members with given data
     *
     * @param timestamp timestamp when this data was captured
     * @param orientation quaternion representing device orientation
     * @param position representing device position
     */
    public XrPosef(long timestamp, XrQuaternionf orientation, XrVector3f position) {
        this.timestamp = timestamp;
        // References are stored, not copied.
        this.orientation = orientation;
        this.position = position;
    }

    /**
     * Copy values of the given source instance into this one
     * @param src source instance
     */
    public void set(@NonNull XrPosef src) {
        // Copies src's orientation and position into new objects, so the two instances stay
        // independent.
        timestamp = src.timestamp;
        orientation = new XrQuaternionf(src.orientation.x, src.orientation.y, src.orientation.z,
                src.orientation.w);
        position = new XrVector3f(src.position);
    }

    /**
     * Serialize all members into the given byte buffer
     *
     * @param dst to serialize to
     * @throws BufferTooSmallException if dst is too small to contain all needed data
     * @throws ReadOnlyBufferException if dst is read only
     */
    @Override
    public void serialize(@NonNull ByteBuffer dst) throws BufferTooSmallException, ReadOnlyBufferException {
        // Checked before writing, so nothing is written to a short buffer.
        if (dst.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        // Orientation precedes position here and in deserialize(); toString() prints them the
        // other way round.
        dst.putLong(timestamp);
        orientation.serialize(dst);
        position.serialize(dst);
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

        timestamp = src.getLong();
        // Fills the existing objects, so anyone holding a reference to them sees the new values.
        orientation.deserialize(src);
        position.deserialize(src);
    }

    /**
     * @return a String containing timestamp, position and orientation separated by spaces
     */
    @NonNull
    @Override
    public String toString() {
        return "timestamp: " + timestamp + " " + position.toString() + " " + orientation.toString();
    }
}
