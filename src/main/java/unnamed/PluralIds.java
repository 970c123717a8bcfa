/*
 * Gathers the plural resource ids of the ride requisites as static fields, so code can pass them
 * to getQuantityString through one class. Each field holds the matching R.plurals id unchanged.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Plural resources of the ride requisites (seats, baggage, passengers).
 */
public final class PluralIds {
    public static final int babySeatComment = R.plurals.baby_seat_comment;
    public static final int childSeatComment = R.plurals.child_seat_comment;
    public static final int boosterSeatComment = R.plurals.booster_seat_comment;
    public static final int babySeats = R.plurals.baby_seats;
    public static final int childSeats = R.plurals.child_seats;
    public static final int boosterSeats = R.plurals.booster_seats;
    public static final int baggage = R.plurals.baggage;
    public static final int additionalPassengers = R.plurals.additional_passengers;
}
