/*
 * Driver states from offline through the trip stages to logged out.
 */
package com.norrono.driver.kit.model;

public enum MdDriverState {
    OFFLINE, AVAILABLE, ARRIVED, IN_TRIP, COMPLETING_TRIP, END_TRIP, LOGGED_OUT;
}
