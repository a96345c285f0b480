package com.qualcomm.qti.openxr.input.data;

import java.nio.BufferOverflowException;

/**
 * Thrown when a buffer has fewer bytes remaining than a type needs to be written or read.
 */
public class BufferTooSmallException extends BufferOverflowException {
}
