package com.qualcomm.qti.openxr.input.data;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 *
 * XrVector3f wraps a 3-dimensional vector of three float values
 */
public class XrVector3f implements IByteBufferSerializable {
    /**
     * 12 bytes, written as x, y, z.
     */
    public static final int BYTES = Float.BYTES * 3;

    public float x;
    public float y;
    public float z;

    public XrVector3f() {}

    public XrVector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public XrVector3f(XrVector3f other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(@NonNull XrVector3f src) {
        this.x = src.x;
        this.y = src.y;
        this.z = src.z;
    }

    @Override
    public void serialize(@NonNull ByteBuffer dst) throws BufferTooSmallException, ReadOnlyBufferException {
        if (dst.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        dst.putFloat(x)
                .putFloat(y)
                .putFloat(z);
    }

    @Override
    public void deserialize(@NonNull ByteBuffer src) throws BufferTooSmallException {
        if (src.remaining() < BYTES) {
            throw new BufferTooSmallException();
        }
        x = src.getFloat();
        y = src.getFloat();
        z = src.getFloat();
    }

    /**
     * Rotates the given vector with the given quaternion
     * @param vec the vector to rotate
     * @param quat the quaternion describing the rotation
     * @return a new instance of the rotated vector
     */
    public static XrVector3f rotate(@NonNull XrVector3f vec, @NonNull XrQuaternionf quat) {
        // q * v * q^-1 with v as a pure quaternion
        var quatVec = new XrQuaternionf(vec.x, vec.y, vec.z, 0f);
        // The conjugate serves as the inverse, which is exact only for a unit quaternion.
        // Otherwise the result is also scaled by the squared norm of quat.
        XrQuaternionf resultQuat;
        resultQuat = XrQuaternionf.multiply(quatVec, quat.getConjugate());
        resultQuat = XrQuaternionf.multiply(quat, resultQuat);
        // The scalar part of the product is dropped, since it is zero for a pure rotation.
        return new XrVector3f(resultQuat.x, resultQuat.y, resultQuat.z);
    }

    /**
     * Returns the first derivative vector of the given positions
     * @param previous the first position vector
     * @param next the second position vector
     * @param timeDiffNs the time difference in nanoseconds
     * @return the rate of change per second
     */
    public static XrVector3f derivative(@NonNull XrVector3f previous, @NonNull XrVector3f next, float timeDiffNs) {
         // Example: if x moves 0.01 over 10 ms (1e7 ns), the result is 0.01 * 1e9 / 1e7 = 1.0 per
         // second. A zero timeDiffNs yields infinity or NaN, not an exception.
         return new XrVector3f(
             (next.x - previous.x) * TimeUnit.SECONDS.toNanos(1) / timeDiffNs,
             (next.y - previous.y) * TimeUnit.SECONDS.toNanos(1) / timeDiffNs,
             (next.z - previous.z) * TimeUnit.SECONDS.toNanos(1) / timeDiffNs
         );

    }

    @Override
    public @NonNull String toString() {
        // %2f sets a minimum width of 2, not two decimals, so 1.5 prints as 1.500000.
        return String.format(Locale.ENGLISH, "XrVector3f:[%2f, %2f, %2f]", x, y, z);
    }
}
