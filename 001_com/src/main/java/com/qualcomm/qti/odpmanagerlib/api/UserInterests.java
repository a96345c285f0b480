package com.qualcomm.qti.odpmanagerlib.api;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The interest of the device user.
 */
public class UserInterests extends OdpUserAttribute {
    /**
     * Unknown interest
     */
    public static final int UNKNOWN = 0;

    /**
     * Interest for travel
     */
    public static final int TRAVEL = 1;

    /**
     * Interest for excercise
     */
    public static final int EXCERCISE = 2;

    /**
     * Class to represent the user interest.
     */
    public static class UserInterest {
        /**
         * The interest
         */
        private int interest;

        /**
         * Instantiates a new User interest.
         *
         * @param interest the interest of UserInterest.
         */
        public UserInterest(int interest) {
            this.interest = interest;
        }

        /**
         * Gets interest.
         *
         * @return the interest
         */
        public int getInterest() {
            return interest;
        }
    }

    /**
     * User interests
     */
    List<UserInterest> interests;
    private final String TAG = "UserInterests";

    /**
     * Instantiates a new User interests.
     */
    public  UserInterests() {
        super(OdpUserAttribute.TYPE_INTERESTS, OdpUserAttribute.CONFIDENCE_UNKNOWN);
        // The default instance starts with an empty list, never null.
        this.interests = new ArrayList<>();
    }

    /**
     * Instantiates a new User interests.
     *
     * @param interests the interests
     */
    public UserInterests(List<UserInterest> interests) {
        // The list is kept by reference, so later changes made by the caller show up here.
        // Confidence stays CONFIDENCE_UNKNOWN. A null list is stored, and toString then throws
        // NullPointerException.
        super(OdpUserAttribute.TYPE_INTERESTS);
        this.interests = interests;
    }

    /**
     * Value list.
     *
     * @return the list
     */
    public List<UserInterest> getValue() {
        // Returns the stored list itself, so changes made through it alter this attribute.
        return interests;
    }

    @Override
    public String toString() {
        // TRAVEL and EXCERCISE print as "UserInterests{interests=1, 2}", and an empty list prints
        // "UserInterests{interests=}". Confidence is not shown.
        return "UserInterests{"
                + "interests="
                + interests.stream().map(
                e -> Integer.toString(e.getInterest())
        ).collect(Collectors.joining(", "))
                + '}';
    }
}
