/*
 * Stand-in for the runtime's native model buffers (part of the library that ShadowNativeNetwork
 * stands in for): a Robolectric shadow of NativeBufferOutputStream's native, keeping a copy of the
 * bytes handed over under the address it returns.
 */
package com.qualcomm.qti.snpe.internal.util;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeBufferOutputStream.class)
public class ShadowNativeBufferOutputStream {
    private static final Map<Long, byte[]> buffers = new HashMap<>();
    private static long nextAddress = 0x1000;

    @Resetter
    public static void reset() {
        buffers.clear();
        nextAddress = 0x1000;
    }

    public static byte[] bytesAt(long address) {
        return buffers.get(address);
    }

    @Implementation
    protected static long nativeGetAddress(ByteBuffer buffer, int size) {
        byte[] bytes = new byte[size];
        buffer.duplicate().rewind().get(bytes);
        long address = nextAddress;
        nextAddress += size + 16;
        buffers.put(address, bytes);
        return address;
    }
}
