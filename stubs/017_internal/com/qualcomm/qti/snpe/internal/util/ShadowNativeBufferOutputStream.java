/*
 * Stand-in for the runtime's native model buffers (part of the library that ShadowNativeNetwork
 * stands in for): a Robolectric shadow of NativeBufferOutputStream's native, which reads the
 * stream's direct buffer (as the JNI side reads its field) and keeps a copy of the bytes written
 * so far under the address it returns.
 */
package com.qualcomm.qti.snpe.internal.util;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

@Implements(NativeBufferOutputStream.class)
public class ShadowNativeBufferOutputStream {
    private static final Map<Long, byte[]> buffers = new HashMap<>();
    private static long nextAddress = 0x1000;

    @RealObject private NativeBufferOutputStream stream;

    @Resetter
    public static void reset() {
        buffers.clear();
        nextAddress = 0x1000;
    }

    public static byte[] bytesAt(long address) {
        return buffers.get(address);
    }

    @Implementation
    protected long getNativeAddress() {
        ByteBuffer buffer = ReflectionHelpers.getField(stream, "mBuffer");
        byte[] bytes = new byte[buffer.position()];
        buffer.duplicate().rewind().get(bytes);
        long address = nextAddress;
        nextAddress += bytes.length + 16;
        buffers.put(address, bytes);
        return address;
    }
}
