package com.qualcomm.qti.snpe.internal.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * Values for a native call, packed in native byte order: int 4 bytes, long 8, boolean 1, a string
 * as its UTF-8 byte count (-1 for null) and bytes, a collection or array as its count and items.
 */
public final class JniInputBundle {

    private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
    private final ByteBuffer mScratch = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());

    public void writeInt(int value) {
        mScratch.clear();
        mBytes.write(mScratch.putInt(value).array(), 0, 4);
    }

    public void writeLong(long value) {
        mScratch.clear();
        mBytes.write(mScratch.putLong(value).array(), 0, 8);
    }

    public void writeBoolean(boolean value) {
        mBytes.write(value ? 1 : 0);
    }

    public void writeString(String value) {
        if (value == null) {
            writeInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        mBytes.write(bytes, 0, bytes.length);
    }

    public void writeStrings(Collection<String> values) {
        writeInt(values.size());
        for (String value : values) {
            writeString(value);
        }
    }

    public void writeInts(int[] values) {
        writeInt(values.length);
        for (int value : values) {
            writeInt(value);
        }
    }

    /** A direct buffer in native order holding exactly what was written. */
    public ByteBuffer marshall() {
        byte[] bytes = mBytes.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
        buffer.put(bytes);
        buffer.rewind();
        return buffer;
    }
}
