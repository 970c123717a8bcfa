/*
 * Two constants, DISTANCE and DURATION, carrying no values or methods.
 */
package com.norrono.driver.kit.model;

@SuppressWarnings("unused")
public enum MdRideType {
    DISTANCE
   , DURATION
}
