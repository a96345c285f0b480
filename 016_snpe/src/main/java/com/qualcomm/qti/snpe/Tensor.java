package com.qualcomm.qti.snpe;

/** A tensor of a given shape whose data lives on the native side until released. */
public abstract class Tensor {
    private final int[] mShape;

    protected Tensor(int[] shape) {
        mShape = shape.clone();
    }

    public int[] getShape() {
        return mShape.clone();
    }

    public abstract void release();
}
