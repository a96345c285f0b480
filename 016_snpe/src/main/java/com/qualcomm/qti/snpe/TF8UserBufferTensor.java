package com.qualcomm.qti.snpe;

/**
 * A user buffer of 8-bit quantized values: value = (quantized - stepExactly0) * quantizedStepSize.
 * The network updates an output's step and step size on each execution.
 */
public abstract class TF8UserBufferTensor extends UserBufferTensor {

    public abstract int getStepExactly0();

    public abstract float getQuantizedStepSize();
}
