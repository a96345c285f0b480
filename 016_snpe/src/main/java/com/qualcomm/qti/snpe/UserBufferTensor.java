package com.qualcomm.qti.snpe;

/** A tensor whose data is a buffer the caller owns, in a given encoding. */
public abstract class UserBufferTensor {

    public enum Encoding {
        TF8
    }

    public abstract Encoding getEncoding();
}
