package com.qualcomm.qti.snpe.internal;

/** A user buffer tensor known to the native side by a handle. */
interface NativeUserBufferHandle {
    long getNativeHandle();
}
