/*
 * Maps each ride tag to a display string and back. Lookup goes through the single Companion
 * instance, and the static getRideTagFromValue just forwards to it.
 */
package com.norrono.driver.kit.model;

import androidx.annotation.NonNull;

public enum MdRideTag {
    RECOMMENDED("Recommended"),
    HOT_RIDE("Hot Ride"),
    UPDATED_TIME("Updated Time"),
    FIXED_PRICE_RIDE("Fixed Price Ride"),
    NONE("");

    private final String value;

    MdRideTag(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final static Companion Companion = new Companion();

    /** Kotlin callers' form of Companion.getRideTagFromValue. */
    public static MdRideTag getRideTagFromValue(@NonNull String value) {
        return Companion.getRideTagFromValue(value);
    }

    public static final class Companion {
        private Companion() {}
        /**
         * Compares case-sensitively against each tag's string in declaration order. "Hot Ride"
         * gives HOT_RIDE, while "hot ride", "" or any unknown text falls through to NONE, and a
         * null value throws NullPointerException at the first equals.
         */
        public final MdRideTag getRideTagFromValue(@NonNull String value) {
            if (value.equals(RECOMMENDED.getValue())) {
                return MdRideTag.RECOMMENDED;
            } else if (value.equals(HOT_RIDE.getValue())) {
                return MdRideTag.HOT_RIDE;
            } else if (value.equals(UPDATED_TIME.getValue())) {
                return MdRideTag.UPDATED_TIME;
            } else if (value.equals(FIXED_PRICE_RIDE.getValue())) {
                return MdRideTag.FIXED_PRICE_RIDE;
            }
            return MdRideTag.NONE;
        }
    }
}
