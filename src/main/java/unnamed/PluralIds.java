package unnamed;

import com.norrono.driver.R;

/**
 * Plurals of the ride's requisites.
 */
public final class PluralIds {
    public static final int additionalPassengers = R.plurals.ride_requisite_extra_passengers;
    public static final int babySeatComment = R.plurals.ride_comment_baby_seats;
    public static final int babySeats = R.plurals.ride_requisite_baby_seats;
    public static final int baggage = R.plurals.ride_requisite_baggage;
    public static final int boosterSeatComment = R.plurals.ride_comment_booster_seats;
    public static final int boosterSeats = R.plurals.ride_requisite_booster_seats;
    public static final int childSeatComment = R.plurals.ride_comment_child_seats;
    public static final int childSeats = R.plurals.ride_requisite_child_seats;
}
