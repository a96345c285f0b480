package com.qualcomm.qti.snpe;

/**
 * The errors the network API raises, as unchecked exceptions: invalid inputs as
 * IllegalArgumentException, illegal calls and native failures as IllegalStateException.
 */
public final class SnpeError {

    public enum Error {
        INVALID_INPUT_TENSOR_NULL_EMPTY("Input tensors map is null or empty"),
        INVALID_OUTPUT_TENSOR_NULL_EMPTY("Output tensors map is null or empty"),
        INVALID_TENSOR_NULL("Tensor is null"),
        INVALID_TENSOR_INSTANCE("Input tensor is not an instance of"),
        INVALID_OUTPUT_INSTANCE("Output tensor is not an instance of"),
        INVALID_INPUT_NETWORK_TENSORS("Network has no input tensor named"),
        INVALID_OUTPUT_NETWORK_TENSORS("Network has no output tensor named"),
        INVALID_TENSOR_SHAPE("Tensor shape differs from the network's"),
        ILLEGAL_TENSOR_SHAPE_NULL_EMPTY("Tensor shape is null or empty"),
        ILLEGAL_SHAPE_DIM("Tensor dimensions must be at least 1"),
        ILLEGAL_BUFFER_SIZE("Buffer size must be positive"),
        ILLEGAL_STRIDE("Strides must be at least 1"),
        ILLEGAL_STEP_ZERO("Step exactly 0 must be within 0 and 255"),
        ILLEGAL_STEP_VALUE("Quantized step size must be positive"),
        ILLEGAL_BUFFER_NULL("Buffer is null"),
        ILLEGAL_TENSOR_NAME("Network has no tensor named"),
        ILLEGAL_NETWORK_RELEASE("Network already released"),
        ILLEGAL_SELECTED_LAYER("Selected layer is not an output layer of the network"),
        ILLEGAL_USER_BUFFER_TENSOR("User buffer tensor is not a native TF8 tensor"),
        TENSOR_CREATION_ERROR("Native tensor could not be created"),
        TENSOR_RELEASE_ERROR("Tensor already released");

        private final String mMessage;

        Error(String message) {
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    private static final SnpeError INSTANCE = new SnpeError();

    private SnpeError() {
    }

    public static SnpeError getInstance() {
        return INSTANCE;
    }

    public IllegalStateException getSnpeNativeError(String message) {
        return new IllegalStateException("Native error: " + message);
    }

    public IllegalArgumentException getInvalidInputError(Error error) {
        return new IllegalArgumentException(error.getMessage());
    }

    public IllegalArgumentException getInvalidInputError(Error error, String detail) {
        return new IllegalArgumentException(error.getMessage() + ": " + detail);
    }

    public IllegalStateException getIllegalError(Error error) {
        return new IllegalStateException(error.getMessage());
    }

    public IllegalStateException getIllegalError(Error error, String detail) {
        return new IllegalStateException(error.getMessage() + ": " + detail);
    }
}
