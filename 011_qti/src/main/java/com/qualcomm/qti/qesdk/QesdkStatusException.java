/*
 * Checked exception for a failed API call, carrying the failure status in its message.
 */
package com.qualcomm.qti.qesdk;

public class QesdkStatusException extends Exception {
    private static final String DEFAULT_MESSAGE = "Api call failed with " +
            "status: ";
    public QesdkStatusException(String message, int failureStatus) {
        // No separator is added, so ("bad: ", -2) gives "bad: -2".
        super(message + failureStatus);
    }

    public QesdkStatusException(int failureStatus) {
        super(DEFAULT_MESSAGE + failureStatus);
    }
}
