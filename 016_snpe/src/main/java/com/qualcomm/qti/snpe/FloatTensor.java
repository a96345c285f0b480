package com.qualcomm.qti.snpe;

/** A tensor of floats, read and written at row-major n-d positions. */
public abstract class FloatTensor extends Tensor {

    protected FloatTensor(int[] shape) {
        super(shape);
    }

    public abstract void write(float[] value, int offset, int length, int... position);

    public abstract void write(float value, int... position);

    public abstract int read(float[] value, int offset, int length, int... position);

    public abstract float read(int... position);
}
