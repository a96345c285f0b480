/*
 * Stand-in for the runtime's TF8 user buffers (part of the library that ShadowNativeNetwork
 * stands in for): a Robolectric shadow of NativeTF8UserBufferTensor's native, registering the
 * caller's buffer with its size and quantization under a handle.
 */
package com.qualcomm.qti.snpe.internal;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeTF8UserBufferTensor.class)
public class ShadowNativeTF8UserBufferTensor {
    static final class Buffer {
        final ByteBuffer data;
        final int size;
        final int step;
        final float stepSize;

        Buffer(ByteBuffer data, int size, int step, float stepSize) {
            this.data = data;
            this.size = size;
            this.step = step;
            this.stepSize = stepSize;
        }
    }

    private static final Map<Long, Buffer> buffers = new HashMap<>();
    private static long nextHandle = 1;

    @Resetter
    public static void reset() {
        buffers.clear();
        nextHandle = 1;
    }

    static Buffer buffer(long handle) {
        Buffer b = buffers.get(handle);
        if (b == null) throw new IllegalStateException("no user buffer " + handle);
        return b;
    }

    @Implementation
    protected static long nativeInit(ByteBuffer buffer, int size, int[] strides, int step, float stepSize) {
        if (buffer.capacity() < size) return 0;
        long handle = nextHandle++;
        buffers.put(handle, new Buffer(buffer, size, step, stepSize));
        return handle;
    }
}
