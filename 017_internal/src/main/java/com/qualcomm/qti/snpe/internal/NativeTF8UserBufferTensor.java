package com.qualcomm.qti.snpe.internal;

import com.qualcomm.qti.snpe.SnpeError;
import com.qualcomm.qti.snpe.TF8UserBufferTensor;

import java.nio.ByteBuffer;

final class NativeTF8UserBufferTensor extends TF8UserBufferTensor implements NativeUserBufferHandle {

    private final long mNativeHandle;
    private int mStepExactly0;
    private float mQuantizedStepSize;

    NativeTF8UserBufferTensor(int size, int[] strides, int step, float stepSize, ByteBuffer buffer) {
        mStepExactly0 = step;
        mQuantizedStepSize = stepSize;
        try {
            mNativeHandle = nativeInit(buffer, size, strides, step, stepSize);
        } catch (IllegalStateException ex) {
            throw SnpeError.getInstance().getSnpeNativeError(ex.getMessage());
        }
        if (mNativeHandle == 0) {
            throw SnpeError.getInstance().getIllegalError(SnpeError.Error.TENSOR_CREATION_ERROR);
        }
    }

    private static native long nativeInit(ByteBuffer buffer, int size, int[] strides, int step, float stepSize);

    @Override
    public Encoding getEncoding() {
        return Encoding.TF8;
    }

    @Override
    public long getNativeHandle() {
        return mNativeHandle;
    }

    @Override
    public int getStepExactly0() {
        return mStepExactly0;
    }

    @Override
    public float getQuantizedStepSize() {
        return mQuantizedStepSize;
    }

    void setStepExactly0(int step) {
        mStepExactly0 = step;
    }

    void setQuantizedStepSize(float stepSize) {
        mQuantizedStepSize = stepSize;
    }
}
