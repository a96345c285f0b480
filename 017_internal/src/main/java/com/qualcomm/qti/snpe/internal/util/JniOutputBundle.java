package com.qualcomm.qti.snpe.internal.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Values returned by a native call, read in the order written; the encoding of JniInputBundle. */
public final class JniOutputBundle {

    private final ByteBuffer mBuffer;

    public JniOutputBundle(ByteBuffer buffer) {
        mBuffer = buffer.duplicate().order(ByteOrder.nativeOrder());
    }

    public JniOutputBundle(byte[] bytes) {
        this(ByteBuffer.wrap(bytes));
    }

    public int readInt() {
        return mBuffer.getInt();
    }

    public float readFloat() {
        return mBuffer.getFloat();
    }

    public String readString() {
        int length = mBuffer.getInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        mBuffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public int[] readIntArray() {
        int[] values = new int[mBuffer.getInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = mBuffer.getInt();
        }
        return values;
    }

    public float[] readFloatArray() {
        float[] values = new float[mBuffer.getInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = mBuffer.getFloat();
        }
        return values;
    }
}
