/*
 * Holds the page size of 125 that every available-rides request sends.
 */
package com.norrono.driver.kit.manager.rides;

public final class MdAvailableRidesRequestKt {
    public static final int PAGE_SIZE = 125;
}
