package com.qualcomm.qti.odpmanagerlib;

import com.qualcomm.qti.odpmanagerlib.api.OdpUserAttribute;
import com.qualcomm.qti.odpmanagerlib.api.UserAge;
import com.qualcomm.qti.odpmanagerlib.api.UserCurrentActivity;
import com.qualcomm.qti.odpmanagerlib.api.UserFitness;
import com.qualcomm.qti.odpmanagerlib.api.UserIntent;
import com.qualcomm.qti.odpmanagerlib.api.UserInterests;
import com.qualcomm.qti.odpmanagerlib.api.UserLocationType;
import com.qualcomm.qti.sensors.SnsOdp;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that map SnsOdp enum values and attribute tag numbers onto the integer constants
 * of the public api classes. Every mapping returns 0, the matching UNKNOWN value, for anything it
 * does not list.
 */
public class SensorDataConverter {
    /**
     * Converts the confidence level from the SnsOdp format to an integer representing the confidence.
     *
     * @param confidence the confidence level from the SnsOdp format
     * @return an integer representing the confidence level:
     *         - 1 if the input is SNS_ODP_CONFIDENCE_LOW
     *         - 2 if the input is SNS_ODP_CONFIDENCE_MEDIUM
     *         - 3 if the input is SNS_ODP_CONFIDENCE_HIGH
     *         - 0 for any other value
     */
    static int convertConfidence(SnsOdp.sns_odp_confidence confidence) {
        // A null argument throws NullPointerException, because switching on an enum reads its
        // ordinal.
        switch (confidence) {
            case SNS_ODP_CONFIDENCE_LOW:
                return OdpUserAttribute.CONFIDENCE_LOW;
            case SNS_ODP_CONFIDENCE_MEDIUM:
                return OdpUserAttribute.CONFIDENCE_MEDIUM;
            case SNS_ODP_CONFIDENCE_HIGH:
                return OdpUserAttribute.CONFIDENCE_HIGH;
            default:
                return OdpUserAttribute.CONFIDENCE_UNKNOWN;
        }
    }

    /**
     * Converts a user's age represented by an `SnsOdp.sns_odp_age` enum value
     * into an integer representation.
     *
     * @param age The user's age represented by an `SnsOdp.sns_odp_age` enum value.
     *            Possible values are:
     *            - SNS_ODP_AGE_YOUNG_ADULT
     *            - SNS_ODP_AGE_ADULT
     *            - SNS_ODP_AGE_SENIOR_ADULT
     *            - Default value (e.g., unknown or unspecified)
     *
     * @return An integer representing the user's age:
     *         - 1 for SNS_ODP_AGE_YOUNG_ADULT
     *         - 2 for SNS_ODP_AGE_ADULT
     *         - 3 for SNS_ODP_AGE_SENIOR_ADULT
     *         - 0 for any other value
     */
    static int convertUserAge(SnsOdp.sns_odp_age age) {
        switch (age) {
            case SNS_ODP_AGE_YOUNG_ADULT:
                return UserAge.YOUNG_ADULT;
            case SNS_ODP_AGE_ADULT:
                return UserAge.ADULT;
            case SNS_ODP_AGE_SENIOR_ADULT:
                return UserAge.SENIOR_ADULT;
            default:
                return UserAge.UNKNOWN;
        }
    }

    /**
     * Converts a user activity type from the SnsOdp format to an integer representing the activity.
     *
     * @param activity the user activity type of SnsOdp.sns_odp_activity
     * @return an integer representing the activity:
     *         - 2 for SNS_ODP_ACTIVITY_WALK
     *         - 3 for SNS_ODP_ACTIVITY_RUN
     *         - 4 for SNS_ODP_ACTIVITY_BIKE
     *         - 5 for SNS_ODP_ACTIVITY_MOTORIZED_VEHICLE
     *         - 6 for SNS_ODP_ACTIVITY_FLIGHT
     *         - 1 for SNS_ODP_ACTIVITY_STATIONARY
     *         - 0 for any other value
     */
    public static int covertUserActivity(SnsOdp.sns_odp_activity activity) {
        switch (activity) {
            case SNS_ODP_ACTIVITY_WALK:
                return UserCurrentActivity.WALK;
            case SNS_ODP_ACTIVITY_RUN:
                return UserCurrentActivity.RUN;
            case SNS_ODP_ACTIVITY_BIKE:
                return UserCurrentActivity.BIKE;
            case SNS_ODP_ACTIVITY_MOTORIZED_VEHICLE:
                return UserCurrentActivity.MOTORIZED_VEHICLE;
            case SNS_ODP_ACTIVITY_FLIGHT:
                return UserCurrentActivity.FLIGHT;
            case SNS_ODP_ACTIVITY_STATIONARY:
                return UserCurrentActivity.STATIONARY;
            default:
                return UserCurrentActivity.UNKNOWN;
        }
    }


    /**
     * Converts a user location type from the SnsOdp format to an integer representing the location type.
     *
     * @param loctype the user location type of SnsOdp.sns_odp_location_type
     * @return an integer representing the location type:
     *         - 1 for SNS_ODP_LOCATION_TYPE_HOME
     *         - 2 for SNS_ODP_LOCATION_TYPE_WORK
     *         - 3 for SNS_ODP_LOCATION_TYPE_SCHOOL
     *         - 4 for SNS_ODP_LOCATION_TYPE_SHORT_TRAVEL
     *         - 5 for SNS_ODP_LOCATION_TYPE_LONG_TRAVEL
     *         - 6 for SNS_ODP_LOCATION_TYPE_OTHER
     *         - 0 for any other value
     */
    public static int covertUserLocationType(SnsOdp.sns_odp_location_type loctype) {
        switch (loctype) {
            case SNS_ODP_LOCATION_TYPE_HOME:
                return UserLocationType.HOME;
            case SNS_ODP_LOCATION_TYPE_WORK:
                return UserLocationType.WORK;
            case SNS_ODP_LOCATION_TYPE_SCHOOL:
                return UserLocationType.SCHOOL;
            case SNS_ODP_LOCATION_TYPE_SHORT_TRAVEL:
                return UserLocationType.SHORT_TRAVEL;
            case SNS_ODP_LOCATION_TYPE_LONG_TRAVEL:
                return UserLocationType.LONG_TRAVEL;
            case SNS_ODP_LOCATION_TYPE_OTHER:
                return UserLocationType.OTHER;
            default:
                return UserLocationType.UNKNOWN;
        }
    }

    /**
     * Converts the fitness level from the SnsOdp format to an integer representing the fitness level.
     *
     * @param fitness the fitness level from the SnsOdp format
     * @return an integer representing the fitness level:
     *         - 1 if the input is SNS_ODP_FITNESS_LOW
     *         - 2 if the input is SNS_ODP_FITNESS_MEDIUM
     *         - 3 if the input is SNS_ODP_FITNESS_HIGH
     *         - 0 for any other value
     */
    public static int convertFitnessLevel(SnsOdp.sns_odp_fitness fitness) {
        switch (fitness) {
            case SNS_ODP_FITNESS_LOW:
                return UserFitness.LOW;
            case SNS_ODP_FITNESS_MEDIUM:
                return UserFitness.MEDIUM;
            case SNS_ODP_FITNESS_HIGH:
                return UserFitness.HIGH;
            default:
                return UserFitness.UNKNOWN;
        }
    }

    /**
     * Converts the user interest from the SnsOdp format to an integer representing the interest.
     *
     * @param interest the user interest from the SnsOdp format
     * @return an integer representing the user interest:
     *         - 1 for SNS_ODP_INTEREST_TRAVEL
     *         - 2 for SNS_ODP_INTEREST_EXERCISE
     *         - 0 for any other value
     */
    public static int convertInterest(SnsOdp.sns_odp_interest interest) {
        switch (interest) {
            case SNS_ODP_INTEREST_TRAVEL:
                return UserInterests.TRAVEL;
            case SNS_ODP_INTEREST_EXERCISE:
                return UserInterests.EXCERCISE;
            default:
                return UserInterests.UNKNOWN;
        }
    }

    /**
     * Converts the user intent event from the SnsOdp format to a UserIntent object.
     *
     * @param event the user intent event of SnsOdp.sns_odp_user_intent_event
     * @return a UserIntent object representing the user intent with timestamp, confidence, and intent
     */
    public static UserIntent convertUserIntent(SnsOdp.sns_odp_user_intent_event event) {
        long timestamp = event.getTimestamp();
        // Confidence is on the same 0 to 3 scale as OdpUserAttribute's CONFIDENCE constants.
        int confidence = convertConfidence(event.getConfidence());
        int intent = UserIntent.INTENT_UNKNOWN;

        // Intent numbers come from the UserIntent constants, which differ from the case order
        // here. For example, TO_GO_HOME maps to 2 and TO_USE_VEHICLE maps to 1. The default
        // repeats the initial INTENT_UNKNOWN.
        switch (event.getIntent()) {
            case SNS_ODP_INTENT_TO_GO_HOME:
                intent = UserIntent.INTENT_TO_GO_HOME;
                break;
            case SNS_ODP_INTENT_TO_GO_TO_WORK:
                intent = UserIntent.INTENT_TO_GO_TO_WORK;
                break;
            case SNS_ODP_INTENT_TO_USE_VEHICLE:
                intent = UserIntent.INTENT_TO_USE_VEHICLE;
                break;
            default:
                intent = UserIntent.INTENT_UNKNOWN;
                break;
        }

        return new UserIntent(intent, confidence, timestamp);
    }

    /**
     * Converts the user configuration event from the SnsOdp format to a List<Integer> object.
     *
     * @param event the user configuration event of SnsOdp.sns_odp_config_event
     * @return a List<Integer> object
     */
    public static List<Integer> convertUserConfigEvent(SnsOdp.sns_odp_config_event event) {
        // Tags 1 to 6 map to TYPE_ constants with the same numbers, so the output keeps the input
        // order and any duplicates. Tags outside 1 to 6 are dropped without notice, and an empty
        // input gives an empty list.
        List<Integer> tagNumbers = event.getUserAttributeTypesList();
        List<Integer> res = new ArrayList<>();
        for (Integer tagnumber : tagNumbers) {
            // The switch unboxes the Integer, so a null element throws NullPointerException.
            switch (tagnumber) {
                case 1:
                    res.add(OdpUserAttribute.TYPE_LOCATION);
                    break;
                case 2:
                    res.add(OdpUserAttribute.TYPE_LOCATION_TYPE);
                    break;
                case 3:
                    res.add(OdpUserAttribute.TYPE_AGE);
                    break;
                case 4:
                    res.add(OdpUserAttribute.TYPE_FITNESS);
                    break;
                case 5:
                    res.add(OdpUserAttribute.TYPE_CURRENT_ACTIVITY);
                    break;
                case 6:
                    res.add(OdpUserAttribute.TYPE_INTERESTS);
                    break;
            }
        }
        return res;
    }
}
