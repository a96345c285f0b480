package com.qualcomm.qti.snpe.internal;

import com.qualcomm.qti.snpe.SnpeError;

import java.util.Arrays;

final class TensorUtil {

    private TensorUtil() {
    }

    /** Number of elements of a tensor of this shape. */
    static int sizeOf(int[] shape) {
        int size = 1;
        for (int dim : shape) {
            size *= dim;
        }
        return size;
    }

    /**
     * Row-major element index of a position; a shorter position addresses the start of that
     * sub-tensor, and no position is the first element.
     */
    static int position(int[] shape, int... position) {
        int index = 0;
        int stride = sizeOf(shape);
        for (int i = 0; i < position.length; i++) {
            stride /= shape[i];
            index += position[i] * stride;
        }
        return index;
    }

    static void assertShape(String name, int[] expected, int[] actual) {
        if (!Arrays.equals(expected, actual)) {
            throw SnpeError.getInstance().getInvalidInputError(SnpeError.Error.INVALID_TENSOR_SHAPE,
                    name + " expects " + Arrays.toString(expected) + ", got " + Arrays.toString(actual));
        }
    }
}
