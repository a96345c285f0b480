package com.qualcomm.qti.odpmanagerlib.api;

/**
 * The current activity of the device user.
 */
public class UserCurrentActivity extends OdpUserAttribute {
    /**
     * Unknown current activity
     */
    public static final int UNKNOWN = 0;

    /**
     * Is stationary
     */
    public static final int STATIONARY = 1;

    /**
     * Is walking
     */
    public static final int WALK = 2;

    /**
     * Is running
     */
    public static final int RUN = 3;

    /**
     * Is biking
     */
    public static final int BIKE = 4;

    /**
     * Is using motorized vehicle (e.g., vehicle, train)
     */
    public static final int MOTORIZED_VEHICLE = 5;

    /**
     * Current activity
     */
    private int userCurrentActivity;

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private long timestamp;

    /**
     * Instantiates a new current activity.
     *
     * @param userActivity the user activity
     * @param confidence   the confidence level
     * @param timestamp    timestamp
     */
    public UserCurrentActivity(int userActivity, int confidence, long timestamp) {
        // Values are stored unchecked. The activity is expected in 0 to 6, which includes FLIGHT,
        // declared further down.
        super(OdpUserAttribute.TYPE_CURRENT_ACTIVITY, confidence);
        this.userCurrentActivity = userActivity;
        this.timestamp = timestamp;
    }

    /**
     * Flight.
     */
    public static final int FLIGHT = 6;

    /**
     * Instantiates a new User current activity.
     */
    public UserCurrentActivity() {
        // The timestamp is not set here, so it stays 0 alongside the UNKNOWN activity.
        super(OdpUserAttribute.TYPE_CURRENT_ACTIVITY, OdpUserAttribute.CONFIDENCE_UNKNOWN);
        this.userCurrentActivity = UserCurrentActivity.UNKNOWN;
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
        return userCurrentActivity;
    }



    /**
     * Exposes the protected confidence inherited from OdpUserAttribute.
     */
    public int getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return "UserCurrentActivity{"
                + "userCurrentActivity="
                + userCurrentActivity
                + ", timestamp="
                + timestamp
                + ", confidence="
                + confidence
                + '}';
    }
}
