package com.qualcomm.qti.openxr.input.data;

import androidx.annotation.NonNull;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * A type that writes itself to and reads itself from a {@link ByteBuffer} at the buffer's position.
 */
public interface IByteBufferSerializable {

    void serialize(@NonNull ByteBuffer dst) throws BufferOverflowException, ReadOnlyBufferException;

    void deserialize(@NonNull ByteBuffer src) throws BufferTooSmallException;
}
