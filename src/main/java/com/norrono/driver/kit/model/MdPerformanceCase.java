/*
 * Ride performance checkpoints, from confirmation through pickup and the ride to completion.
 */
package com.norrono.driver.kit.model;

public enum MdPerformanceCase {
    CONFIRMED_ON_TIME,
    APP_OPEN_ENROUTE_PICKUP,
    ARRIVED_ON_TIME,
    RIDE_STARTED,
    APP_OPEN_DURING_RIDE,
    COMPLETED_ON_TIME

}
