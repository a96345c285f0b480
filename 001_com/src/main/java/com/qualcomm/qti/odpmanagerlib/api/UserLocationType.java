package com.qualcomm.qti.odpmanagerlib.api;

/**
 * Device user location type
 */
public class UserLocationType extends OdpUserAttribute {

    /**
     * Unknown location type
     */
    public static final int UNKNOWN = 0;

    /**
     * Home
     */
    public static final int HOME = 1;

    /**
     * Work
     */
    public static final int WORK = 2;

    /**
     * School
     */
    public static final int SCHOOL = 3;

    /**
     * Short travel
     */
    public static final int SHORT_TRAVEL = 4;

    /**
     * Long travel
     */
    public static final int LONG_TRAVEL = 5;

    /**
     * Other location type
     */
    public static final int OTHER = 6;

    /**
     * Location type value
     */
    private int locationType;
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private long timestamp;

    /**
     * Instantiates a new Odp user location type.
     *
     * @param locationType current location type
     * @param confidence   confidence the confidence of current location type.
     * @param timestamp    timestamp, when the location type is sent.
     */
    public UserLocationType(int locationType, int confidence, long timestamp) {
        // Values are stored unchecked. The location type is expected in 0 to 6 and confidence in 0
        // to 3.
        super(OdpUserAttribute.TYPE_LOCATION_TYPE, confidence);
        this.locationType = locationType;
        this.timestamp = timestamp;
    }

    /**
     * Instantiates a new User location type.
     */
    public UserLocationType() {
        // The timestamp is not set here, so it stays 0 with an UNKNOWN type.
        super(OdpUserAttribute.TYPE_LOCATION_TYPE, OdpUserAttribute.CONFIDENCE_UNKNOWN);
        this.locationType = UserLocationType.UNKNOWN;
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
     * Value int.
     *
     * @return the int
     */
    public int getValue() {
        return locationType;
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
        // HOME with CONFIDENCE_HIGH at timestamp 1000 prints "UserLocationType{locationType=1,
        // timestamp=1000, confidence=3}".
        return "UserLocationType{"
                + "locationType=" + locationType
                + ", timestamp=" + timestamp
                + ", confidence=" + confidence
                + '}';
    }
}
