package com.qualcomm.qti.odpmanagerlib;

import com.qualcomm.qti.odpmanagerlib.api.OdpUserAttribute;
import com.qualcomm.qti.odpmanagerlib.api.UserIntent;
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
        // The results 1, 2 and 3 equal OdpUserAttribute.CONFIDENCE_LOW, MEDIUM and HIGH, and 0
        // equals CONFIDENCE_UNKNOWN. A null argument throws NullPointerException, because
        // switching on an enum reads its ordinal.
        switch (confidence) {
            case SNS_ODP_CONFIDENCE_LOW:
                return 1;
            case SNS_ODP_CONFIDENCE_MEDIUM:
                return 2;
            case SNS_ODP_CONFIDENCE_HIGH:
                return 3;
            default:
                return 0;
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
        // These numbers must stay equal to UserAge.YOUNG_ADULT, ADULT and SENIOR_ADULT, and 0 to
        // UserAge.UNKNOWN.
        switch (age) {
            case SNS_ODP_AGE_YOUNG_ADULT:
                return 1;
            case SNS_ODP_AGE_ADULT:
                return 2;
            case SNS_ODP_AGE_SENIOR_ADULT:
                return 3;
            default:
                return 0;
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
        // The numbers follow the UserCurrentActivity constants, not the order of these cases.
        // STATIONARY is 1 and WALK is 2, so reordering the cases must not renumber them.
        switch (activity) {
            case SNS_ODP_ACTIVITY_WALK:
                return 2;
            case SNS_ODP_ACTIVITY_RUN:
                return 3;
            case SNS_ODP_ACTIVITY_BIKE:
                return 4;
            case SNS_ODP_ACTIVITY_MOTORIZED_VEHICLE:
                return 5;
            case SNS_ODP_ACTIVITY_FLIGHT:
                return 6;
            case SNS_ODP_ACTIVITY_STATIONARY:
                return 1;
            default:
                return 0;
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
        // These numbers must stay equal to the UserLocationType constants, from HOME as 1 through
        // OTHER as 6.
        switch (loctype) {
            case SNS_ODP_LOCATION_TYPE_HOME:
                return 1;
            case SNS_ODP_LOCATION_TYPE_WORK:
                return 2;
            case SNS_ODP_LOCATION_TYPE_SCHOOL:
                return 3;
            case SNS_ODP_LOCATION_TYPE_SHORT_TRAVEL:
                return 4;
            case SNS_ODP_LOCATION_TYPE_LONG_TRAVEL:
                return 5;
            case SNS_ODP_LOCATION_TYPE_OTHER:
                return 6;
            default:
                return 0;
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
        // These numbers must stay equal to UserFitness.LOW, MEDIUM and HIGH.
        switch (fitness) {
            case SNS_ODP_FITNESS_LOW:
                return 1;
            case SNS_ODP_FITNESS_MEDIUM:
                return 2;
            case SNS_ODP_FITNESS_HIGH:
                return 3;
            default:
                return 0;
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
        // These numbers must stay equal to UserInterests.TRAVEL and EXCERCISE.
        switch (interest) {
            case SNS_ODP_INTEREST_TRAVEL:
                return 1;
            case SNS_ODP_INTEREST_EXERCISE:
                return 2;
            default:
                return 0;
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
