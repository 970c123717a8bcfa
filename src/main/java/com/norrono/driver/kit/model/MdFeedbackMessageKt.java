/*
 * Shared message animation durations: short is 3000, long is 5000, and infinite is 0.
 */
package com.norrono.driver.kit.model;

public final class MdFeedbackMessageKt {
    public static final long MESSAGE_ANIMATION_DURATION_SHORT = 3000;
    public static final long MESSAGE_ANIMATION_DURATION_LONG = 5000;
    public static final long MESSAGE_ANIMATION_DURATION_INFINITE = 0;
}
