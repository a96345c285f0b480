package com.qualcomm.qti.snpe.internal.util;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Collects bytes (such as a model) in a direct buffer, growing as needed, and hands them to the
 * native side, which knows them by the address it returns.
 */
public final class NativeBufferOutputStream extends OutputStream {

    private ByteBuffer mBuffer = ByteBuffer.allocateDirect(4096).order(ByteOrder.nativeOrder());

    @Override
    public void write(int b) {
        ensureRoom(1);
        mBuffer.put((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        ensureRoom(len);
        mBuffer.put(b, off, len);
    }

    private void ensureRoom(int len) {
        if (mBuffer.remaining() >= len) {
            return;
        }
        ByteBuffer grown = ByteBuffer.allocateDirect(Math.max(mBuffer.capacity() * 2, mBuffer.position() + len))
                .order(ByteOrder.nativeOrder());
        mBuffer.flip();
        grown.put(mBuffer);
        mBuffer = grown;
    }

    /** The native address of the bytes written so far (mBuffer up to its position). */
    public native long getNativeAddress();
}
