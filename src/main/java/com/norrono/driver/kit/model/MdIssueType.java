/*
 * Issue states ACTIVE and RESOLVED, each paired with a capitalized string that getValue returns.
 */
package com.norrono.driver.kit.model;

public enum MdIssueType {

    ACTIVE("Active"),
    RESOLVED("Resolved");

    private final String value;

    MdIssueType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
