/*
 * Ride lifecycle statuses, from requested through completion or cancellation.
 */
package com.norrono.driver.kit.model;

public enum MdRideStatus {
    REQUESTED,
    RESERVED,
    ACCEPTED,
    ARRIVED,
    STARTED,
    COMPLETED,
    CANCELED,

}
