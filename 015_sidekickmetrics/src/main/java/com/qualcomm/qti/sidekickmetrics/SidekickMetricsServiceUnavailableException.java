/*
 * Unchecked exception signalling that the metrics service is not installed, could not be bound, or
 * is not yet connected when a method needs it.
 */
package com.qualcomm.qti.sidekickmetrics;

public class SidekickMetricsServiceUnavailableException extends RuntimeException {
    public SidekickMetricsServiceUnavailableException() {
    }

    public SidekickMetricsServiceUnavailableException(String message) {
        super(message);
    }

    public SidekickMetricsServiceUnavailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
