package com.qualcomm.qti.snpe;

/** What the network tells about one of its tensors. */
public class TensorAttributes {
    private final int[] mDims;

    public TensorAttributes(int[] dims) {
        mDims = dims;
    }

    public int[] getDims() {
        return mDims;
    }
}
