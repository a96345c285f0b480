package com.qualcomm.qti.odpmanagerlib.api;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Device user location (current location, where the user is right now)
 */
public class UserLocation extends OdpUserAttribute {

    /**
     * City, state and country of the location; null when unknown.
     */
    private String city;
    private String state;
    private String country;
    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private long timestamp;

    /**
     * Instantiates a new User location.
     */
    public UserLocation() {
        super(OdpUserAttribute.TYPE_LOCATION, OdpUserAttribute.CONFIDENCE_UNKNOWN);
    }

    /**
     * Instantiates a new User location.
     *
     * @param city      the city
     * @param state     the state
     * @param country   the country code
     * @param timestamp timestamp, when the location is sent.
     */
    public UserLocation(String city, String state, String country, long timestamp) {
        super(OdpUserAttribute.TYPE_LOCATION, OdpUserAttribute.CONFIDENCE_UNKNOWN);
        this.city = city;
        this.state = state;
        this.country = country;
        this.timestamp = timestamp;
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
     * Value of the location: its known parts, e.g. "San Diego, California, US".
     *
     * @return the location
     */
    public String getValue() {
        return Stream.of(city, state, country).filter(Objects::nonNull)
                .collect(Collectors.joining(", "));
    }

    @Override
    public String toString() {
        return "UserLocation{"
                + "city=" + city
                + ", state=" + state
                + ", country=" + country
                + ", timestamp=" + timestamp
                + ", confidence=" + confidence
                + '}';
    }
}
