/*
 * Holds a 2D float vector and reads or writes it as two consecutive floats in a ByteBuffer, in
 * that buffer's byte order. XrDeviceEvent uses it for XY values.
 */
package com.qualcomm.qti.openxr.input.data;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * XrVector2f wraps a 2-dimensional vector of two float values
 */
public class XrVector2f implements IByteBufferSerializable {
    /**
     * Two 4-byte floats make 8 bytes; this also sizes the value slot in XrDeviceEvent.BYTES.
     */
    public static final int BYTES = Float.BYTES * 2;

    public float x;
    public float y;

    public XrVector2f() {
    }

    public XrVector2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(@NonNull XrVector2f src) {
        this.x = src.x;
        this.y = src.y;
    }

    @Override
    public void serialize(@NonNull ByteBuffer dst) throws BufferTooSmallException, ReadOnlyBufferException {
        // Checking space first means nothing is written when fewer than 8 bytes remain.
        if (dst.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        dst.putFloat(x)
                .putFloat(y);
    }

    @Override
    public void deserialize(@NonNull ByteBuffer src) throws BufferTooSmallException {
        if (src.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        // x is read before y, in the same order that serialize writes them.
        x = src.getFloat();
        y = src.getFloat();
    }
}
