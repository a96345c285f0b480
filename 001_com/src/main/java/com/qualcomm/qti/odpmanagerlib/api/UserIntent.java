package com.qualcomm.qti.odpmanagerlib.api;

/**
 * The user intent event, which contains a timestamp, intent, and confidence.
 */
public class UserIntent {

    /**
     * Unknown intent
     */
    public final static int INTENT_UNKNOWN = 0;

    /**
     * The user is intended to use vehicle travel mode.
     */
    public final static int INTENT_TO_USE_VEHICLE = 1;

    /**
     * The user is intended to use go home navigation mode.
     */
    public final static int INTENT_TO_GO_HOME = 2;

    /**
     * The user is intended to use go to work navigation mode.
     */
    public final static int INTENT_TO_GO_TO_WORK = 3;

    /**
     * Timestamp
     */
    private long timestamp;

    /**
     * Intent
     */
    private int intent;

    /**
     * Confidence
     */
    private int confidence;

    /**
     * Instantiates a new Odp user intent.
     *
     * @param intent     the user intent
     * @param confidence the confidence
     * @param timestamp  the timestamp
     */
    public UserIntent(int intent, int confidence, long timestamp) {
        // Not an OdpUserAttribute. It keeps its own confidence on the same 0 to 3 scale. All
        // values are stored as given: intent is expected in 0 to 3 and the timestamp is not
        // converted.
        this.intent = intent;
        this.confidence = confidence;
        this.timestamp = timestamp;
    }

    /**
     * Gets user intent.
     *
     * @return the user intent
     */
    public int getValue() {
        // The returned number is one of the INTENT_ constants, for example 2 for
        // INTENT_TO_GO_HOME.
        return intent;
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Gets confidence.
     *
     * @return the confidence
     */
    public int getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return "UserIntent{"
                + "intent="
                + intent
                + ", confidence="
                + confidence
                + ", timestamp="
                + timestamp
                + '}';
    }
}
