/*
 * Unchecked exception thrown when an argument is rejected, as the manager does for a null context;
 * callers need not declare it.
 */
package com.qualcomm.qti.sidekickmetrics;

public class SidekickMetricsIllegalArgumentException extends RuntimeException {
    public SidekickMetricsIllegalArgumentException() {
    }

    public SidekickMetricsIllegalArgumentException(String message) {
        super(message);
    }

    public SidekickMetricsIllegalArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
