/*
 * Two notification kinds: available rides and general.
 */
package com.norrono.driver.kit.model;

public enum MdNotificationType {
    AVAILABLE_RIDES, GENERAL;

}
