package com.qualcomm.qti.odpmanagerlib.api;

/**
 * The age of the device user.
 */
public class UserAge extends OdpUserAttribute {
    /**
     * Unknown age
     */
    public static final int UNKNOWN = 0;

    /**
     * Young adult age
     */
    public static final int YOUNG_ADULT = 1;

    /**
     * Adult age
     */
    public static final int ADULT = 2;

    /**
     * Senior adult age
     */
    public static final int SENIOR_ADULT = 3;

    /**
     * The user's age
     */
    private int age;

    /**
     * Instantiates a new User age.
     */
    public UserAge() {
        // The default instance has age UNKNOWN and CONFIDENCE_UNKNOWN.
        super(OdpUserAttribute.TYPE_AGE, OdpUserAttribute.CONFIDENCE_UNKNOWN);
        this.age = UserAge.UNKNOWN;
    }

    /**
     * Value int.
     *
     * @return the int
     */
    public int getValue() {
        return age;
    }

    /**
     * Instantiates a new User age.
     *
     * @param age        the age
     * @param confidence the confidence level
     */
    public UserAge(int age, int confidence) {
        // Both values are stored without a range check. The expected range is 0 to 3, matching the
        // constants above.
        super(OdpUserAttribute.TYPE_AGE, confidence);
        this.age = age;
    }

    /**
     * Gets confidence.
     *
     * @return the confidence
     */
    public int getConfidence() {
        // Each subclass declares its own getter, because the base class keeps confidence
        // protected.
        return confidence;
    }

    @Override
    public String toString() {
        return "UserAge{"
                + "age="
                + age
                + ", confidence="
                + confidence
                + '}';
    }
}
