/*
 * Maps each driver role to permissions. MANAGED_DRIVER is refused the accept, reject, assign and
 * notification checks.
 */
package com.norrono.driver.kit.model;

public enum MdDriverRole {
    MANAGED_DRIVER, SEMI_MANAGED_DRIVER, DEFAULT_DRIVER;

    public final boolean canAcceptRide() {
        return this != MANAGED_DRIVER;
    }

    public final boolean canRejectRide() {
        return this != MANAGED_DRIVER;
    }

    public final boolean canAssignRide() {
        return this != MANAGED_DRIVER;
    }

    public final boolean canSeeNotifications() {
        return this != MANAGED_DRIVER;
    }

    /**
     * This check is stricter than the others: it passes only for DEFAULT_DRIVER, so
     * SEMI_MANAGED_DRIVER passes the four above but fails this one.
     */
    public final boolean canSeePrice() {
        return this == DEFAULT_DRIVER;
    }
}
