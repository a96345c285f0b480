package com.qualcomm.qti.odpmanagerlib.api;

/**
 * Data container for user Attributes
 */

public abstract class OdpUserAttribute {
    /**
     * Attribute type location (current location, where the user is right now)
     */
    public static final int TYPE_LOCATION = 1;
    /**
     * Attribute type location type (current location type, where the user is right now)
     */
    public static final int TYPE_LOCATION_TYPE = 2;
    /**
     * Attribute type: age (user's age)
     */
    public static final int TYPE_AGE = 3;
    /**
     * Attribute type: fitness (user's fitness level)
     */
    public static final int TYPE_FITNESS = 4;
    /**
     * Attribute type: current activity (user's current activity, biking, walking....)
     */
    public static final int TYPE_CURRENT_ACTIVITY = 5;
    /**
     * Attribute type: user interests (user's interests, excercise, travel...)
     */
    public static final int TYPE_INTERESTS = 6;

    /**
     * Confidence: Unknown confidence
     */

    public static final int CONFIDENCE_UNKNOWN = 0;
    /**
     * Confidence:  Low confidence
     */

    public static final int CONFIDENCE_LOW = 1;
    /**
     * Confidence: Medium confidence
     */

    public static final int CONFIDENCE_MEDIUM = 2;
    /**
     * Confidence: High confidence
     */

    public static final int CONFIDENCE_HIGH = 3;

    /**
     * Fixed at construction. Subclasses pass one of the TYPE_ constants above.
     */
    private final int type;

    /**
     * Instantiates a new User attribute .
     *
     * @param type the type
     */
    public OdpUserAttribute(int type) {
        // Confidence stays CONFIDENCE_UNKNOWN here. UserFitness(int) and UserInterests(List) go
        // through this constructor and so always carry unknown confidence.
        this.type = type;
        this.confidence = OdpUserAttribute.CONFIDENCE_UNKNOWN;
    }

    /**
     * Instantiates a new Odp user attribute.
     *
     * @param type       the type
     * @param confidence the confidence level
     */
    protected OdpUserAttribute(int type, int confidence) {
        // Confidence is stored as given, with no check against the 0 to 3 range of the CONFIDENCE
        // constants.
        this.type = type;
        this.confidence = confidence;
    }


    /**
     * Gets type.
     *
     * @return the type of odp user attribute
     */
    public int getType() {
        return type;
    }

    /**
     * Confidence
     */
    protected int confidence;
}
