package com.qualcomm.qti.odpmanagerlib.api;

/**
 * The fitness level of the device user.
 */
public class UserFitness extends OdpUserAttribute {
    /**
     * Unknown fitness
     */
    public static final int UNKNOWN = 0;

    /**
     * Low fitness level
     */
    public static final int LOW = 1;

    /**
     * Medium fitness level
     */
    public static final int MEDIUM = 2;

    /**
     * High fitness level
     */
    public static final int HIGH = 3;

    /**
     * User fitness level
     */
    private int userFitness;

    /**
     * Instantiates a new User fitness.
     */
    public UserFitness() {
        super(OdpUserAttribute.TYPE_FITNESS, OdpUserAttribute.CONFIDENCE_UNKNOWN);
        this.userFitness = UserFitness.UNKNOWN;
    }

    /**
     * Value int.
     *
     * @return the int
     */
    public int getValue() {
        return userFitness;
    }

    /**
     * Instantiates a new User fitness.
     *
     * @param userFitness the user fitness level
     */
    public UserFitness(int userFitness) {
        // There is no confidence parameter, so the base constructor leaves confidence at
        // CONFIDENCE_UNKNOWN. This class also has no confidence getter.
        super(OdpUserAttribute.TYPE_FITNESS);
        this.userFitness = userFitness;
    }

    /**
     * Confidence is left out of the text.
     */
    @Override
    public String toString() {
        return "UserFitness{"
                + "userFitness="
                + userFitness
                + '}';
    }
}
