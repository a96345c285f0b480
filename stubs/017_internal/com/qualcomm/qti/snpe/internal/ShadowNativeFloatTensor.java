/*
 * Stand-in for the runtime's native float tensors (part of the library that ShadowNativeNetwork
 * stands in for): a Robolectric shadow of NativeFloatTensor's natives keeping the live handles.
 */
package com.qualcomm.qti.snpe.internal;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeFloatTensor.class)
public class ShadowNativeFloatTensor {
    private static final Set<Long> live = new HashSet<>();
    private static long nextHandle = 1;

    @Resetter
    public static void reset() {
        live.clear();
        nextHandle = 1;
    }

    static boolean isLive(long handle) {
        return live.contains(handle);
    }

    @Implementation
    protected long nativeInit(ByteBuffer shapeBundle, int capacity) {
        long handle = nextHandle++;
        live.add(handle);
        return handle;
    }

    @Implementation
    protected void nativeRelease(long handle) {
        if (!live.remove(handle)) throw new IllegalStateException("no tensor " + handle);
    }
}
