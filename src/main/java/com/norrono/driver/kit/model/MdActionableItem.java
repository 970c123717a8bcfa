/*
 * Contract for an item tied to a ride reservation that reports an int priority.
 */
package com.norrono.driver.kit.model;

public interface MdActionableItem {
    int PRIORITY_CHECK_CALL = 0;
    int PRIORITY_RESERVED = 1;

    int getPriority();

    String getRideReservationId();
}
