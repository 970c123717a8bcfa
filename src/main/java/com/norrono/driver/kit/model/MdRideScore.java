/*
 * Ride score levels, each carrying a lowercase string that getValue returns: average, poor or
 * perfect.
 */
package com.norrono.driver.kit.model;

public enum MdRideScore {

    AVERAGE("average"),
    POOR("poor"),
    PERFECT("perfect");

    private final String value;

    MdRideScore(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
