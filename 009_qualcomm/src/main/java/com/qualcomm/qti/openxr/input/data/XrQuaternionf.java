package com.qualcomm.qti.openxr.input.data;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.Locale;

/**
 * XrQuaternionf wraps a quaternion of four float values, x y z the vector part and w the scalar.
 */
public class XrQuaternionf implements IByteBufferSerializable {
    /**
     * 16 bytes, written as x, y, z, w.
     */
    public static final int BYTES = Float.BYTES * 4;

    public float x;
    public float y;
    public float z;
    public float w;

    public XrQuaternionf() {
    }

    public XrQuaternionf(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /**
     * @return the Hamilton product a * b as a new instance
     */
    public static XrQuaternionf multiply(@NonNull XrQuaternionf a, @NonNull XrQuaternionf b) {
        return new XrQuaternionf(
                a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    /**
     * @return a new instance with the vector part negated
     */
    public XrQuaternionf getConjugate() {
        return new XrQuaternionf(-x, -y, -z, w);
    }

    @Override
    public void serialize(@NonNull ByteBuffer dst) throws BufferTooSmallException, ReadOnlyBufferException {
        if (dst.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        dst.putFloat(x)
                .putFloat(y)
                .putFloat(z)
                .putFloat(w);
    }

    @Override
    public void deserialize(@NonNull ByteBuffer src) throws BufferTooSmallException {
        if (src.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        x = src.getFloat();
        y = src.getFloat();
        z = src.getFloat();
        w = src.getFloat();
    }

    @Override
    public @NonNull String toString() {
        return String.format(Locale.ENGLISH, "XrQuaternionf:[%2f, %2f, %2f, %2f]", x, y, z, w);
    }
}
