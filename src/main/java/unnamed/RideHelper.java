/*
 * Stateless helpers, reached through the INSTANCE singleton, that turn ride data into display
 * decisions. They classify rides by status and content, and build ordered lists of LabelItems from
 * requisites and comments. They also map score, tag, status and issue enums to resource ids or an
 * event name, and compare pickup times with the current clock. Each time check reads the clock
 * anew, so two calls can disagree near a boundary. Most enum mappers throw
 * NoWhenBranchMatchedException for a value they do not list, while the ride status mapper and the
 * event-name mapper fall back to a default.
 */
package unnamed;

import android.content.Context;

import com.norrono.driver.kit.model.MdIssueType;
import com.norrono.driver.kit.model.MdPerformanceCase;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideScore;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.MdRideTag;
import com.norrono.driver.kit.model.response.MdHistoricalRidePerformanceItem;
import com.norrono.driver.kit.model.response.MdRidesGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Common ride-related helper functions.
 */
public final class RideHelper {

    /**
     * Single shared instance, created eagerly in the static initializer. The constructor is
     * private, so no other instance can be made.
     */
    public static final RideHelper INSTANCE;

    private RideHelper() {
    }

    /**
     * `true` if the given ride is requested, reserved or accepted and has a comment or requisites,
     * `false` otherwise.
     */
    public final boolean isPendingRide(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        // Only requested, reserved or accepted rides can qualify. Any other status returns false
        // without reading the comment or requisites.
        if (ArraysKt.contains(new MdRideStatus[]{MdRideStatus.REQUESTED, MdRideStatus.RESERVED, MdRideStatus.ACCEPTED}, ride.getStatus())) {
            CharSequence comment = ride.getComment();
            boolean isCommentEmpty;
            // A null comment counts as empty, the same as a zero-length one.
            if (comment != null && comment.length() != 0) {
                isCommentEmpty = false;
            } else {
                isCommentEmpty = true;
            }

            // A non-empty comment alone makes the ride pending; requisites decide only when the
            // comment is empty. Example: ACCEPTED with comment "" and null requisites gives false,
            // but with requisites whose hasRequisites is true it gives true.
            if (isCommentEmpty) {
                RideRequisites requisites = ride.getRequisites();
                boolean hasRequisites;
                if (requisites != null) {
                    hasRequisites = requisites.hasRequisites();
                } else {
                    hasRequisites = false;
                }

                if (!hasRequisites) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a list of requisites and comment items depending on [requisites] and [comments].
     */
    public final List<LabelItem> buildSeatAndCommentItems(Context context, RideRequisites requisites, String comments) {
        Intrinsics.checkNotNullParameter(context, "context");
        // comments must be non-null, but an empty string is allowed and just adds no comment item.
        // requisites may be null.
        Intrinsics.checkNotNullParameter(comments, "comments");
        List items = (List)(new ArrayList());
        LabelItem item;
        // Items are appended in a fixed order: baby, child and booster seats, then the comment.
        // Each count goes to getQuantityString twice, once to pick the plural form and once as the
        // format argument. Example: baby 2, child 0, booster 1 and a non-empty comment yield three
        // items.
        if (requisites != null) {
            if (requisites.getChildSeats().getBaby() > 0) {
                item = new LabelItem(DrawableIds.seatIcon, context.getResources().getQuantityString(PluralIds.babySeatComment, requisites.getChildSeats().getBaby(), requisites.getChildSeats().getBaby()));
                items.add(item);
            }

            if (requisites.getChildSeats().getChild() > 0) {
                item = new LabelItem(DrawableIds.seatIcon, context.getResources().getQuantityString(PluralIds.childSeatComment, requisites.getChildSeats().getChild(), requisites.getChildSeats().getChild()));
                items.add(item);
            }

            if (requisites.getChildSeats().getBooster() > 0) {
                item = new LabelItem(DrawableIds.seatIcon, context.getResources().getQuantityString(PluralIds.boosterSeatComment, requisites.getChildSeats().getBooster(), requisites.getChildSeats().getBooster()));
                items.add(item);
            }
        }

        // The comment item uses a different icon from the seat items and is added even when
        // requisites is null.
        if (((CharSequence)comments).length() > 0) {
            item = new LabelItem(DrawableIds.commentIcon, comments);
            items.add(item);
        }

        return items;
    }

    /**
     * Builds a list of requisites, baggage and passenger items depending on [requisites].
     */
    public final List<LabelItem> buildSeatAndBaggageItems(Context context, RideRequisites requisites) {
        Intrinsics.checkNotNullParameter(context, "context");
        List items = (List)(new ArrayList());
        LabelItem item;
        // Null requisites yields an empty list. Otherwise items follow the order baby, child and
        // booster seats, baggage, then extra passengers. Each is added only when its count is
        // above zero, so zero or negative counts are skipped.
        if (requisites != null) {
            if (requisites.getChildSeats().getBaby() > 0) {
                // Seat items here use a different icon and different plural resources from
                // buildSeatAndCommentItems, so the same requisites render differently in the two
                // lists.
                item = new LabelItem(DrawableIds.requisiteSeatIcon, context.getResources().getQuantityString(PluralIds.babySeats, requisites.getChildSeats().getBaby(), requisites.getChildSeats().getBaby()));
                items.add(item);
            }

            if (requisites.getChildSeats().getChild() > 0) {
                item = new LabelItem(DrawableIds.requisiteSeatIcon, context.getResources().getQuantityString(PluralIds.childSeats, requisites.getChildSeats().getChild(), requisites.getChildSeats().getChild()));
                items.add(item);
            }

            if (requisites.getChildSeats().getBooster() > 0) {
                item = new LabelItem(DrawableIds.requisiteSeatIcon, context.getResources().getQuantityString(PluralIds.boosterSeats, requisites.getChildSeats().getBooster(), requisites.getChildSeats().getBooster()));
                items.add(item);
            }

            if (requisites.getNumberOfBaggage() > 0) {
                item = new LabelItem(DrawableIds.baggageIcon, context.getResources().getQuantityString(PluralIds.baggage, requisites.getNumberOfBaggage(), requisites.getNumberOfBaggage()));
                items.add(item);
            }

            // Read once into a local, then used both for the plural choice and as the format
            // argument.
            int passengerCount = requisites.getExtraPassengerCount();
            if (passengerCount > 0) {
                item = new LabelItem(DrawableIds.passengerIcon, context.getResources().getQuantityString(PluralIds.additionalPassengers, passengerCount, passengerCount));
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Returns the color resource depending on the given [score].
     */
    public final int getScoreTintRes(MdRideScore score) {
        Intrinsics.checkNotNullParameter(score, "score");
        int result;
        // PERFECT gets its own tint, while AVERAGE and POOR share one. Any other score value
        // throws NoWhenBranchMatchedException.
        switch (score) {
            case PERFECT:
                result = ColorIds.perfectScoreTint;
                break;
            case AVERAGE:
            case POOR:
                result = ColorIds.imperfectScoreTint;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * Returns the resource depending on the rating [score].
     */
    public final int getScoreTextRes(MdRideScore score) {
        Intrinsics.checkNotNullParameter(score, "score");
        int result;
        // getScoreTextRes, getScoreLabelRes, getScoreDescriptionRes, getScoreIconRes and
        // getScoreColorRes all switch over the same three scores. A new MdRideScore value must be
        // added to each of them, or it throws here.
        switch (score) {
            case PERFECT:
                result = DrawableIds.perfectScoreText;
                break;
            case AVERAGE:
                result = DrawableIds.averageScoreText;
                break;
            case POOR:
                result = DrawableIds.poorScoreText;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * Returns the resource id for the ride sub-status depending on the [status].
     */
    public final int getSubStatusRes(ListItem2 status) {
        Intrinsics.checkNotNullParameter(status, "status");
        boolean isOther;
        // DateItem and Label both map to the same icon. Any other ListItem2 subtype throws.
        if (!(status instanceof ListItem2.DateItem)) {
            // XOR with true negates the instanceof test, so isOther is true only when status is
            // neither a DateItem nor a Label.
            isOther = status instanceof ListItem2.Label ^ true;
        } else {
            isOther = false;
        }

        if (isOther) {
            throw new NoWhenBranchMatchedException();
        } else {
            return SubStatusIds.icon;
        }
    }

    /**
     * Returns the label resource depending on the [score].
     */
    public final int getScoreLabelRes(MdRideScore score) {
        Intrinsics.checkNotNullParameter(score, "score");
        int result;
        switch (score) {
            case PERFECT:
                result = DrawableIds.perfectScoreLabel;
                break;
            case AVERAGE:
                result = DrawableIds.averageScoreLabel;
                break;
            case POOR:
                result = DrawableIds.poorScoreLabel;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * Returns the description resource depending on the [score].
     */
    public final int getScoreDescriptionRes(MdRideScore score) {
        Intrinsics.checkNotNullParameter(score, "score");
        int result;
        switch (score) {
            case PERFECT:
                result = StringIds.perfectScoreDescription;
                break;
            case AVERAGE:
                result = StringIds.averageScoreDescription;
                break;
            case POOR:
                result = StringIds.poorScoreDescription;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * Returns the label resource depending on the given [tag].
     */
    public final int getRideTagLabelRes(MdRideTag tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        int result;
        // NONE maps to the same none id that getRideStatusLabelRes uses as its fallback. Any tag
        // outside the five listed throws.
        switch (tag) {
            case NONE:
                result = StringIds.none;
                break;
            case RECOMMENDED:
                result = StringIds.tagRecommended;
                break;
            case HOT_RIDE:
                result = StringIds.tagHotRide;
                break;
            case FIXED_PRICE_RIDE:
                result = StringIds.tagFixedPriceRide;
                break;
            case UPDATED_TIME:
                result = StringIds.tagUpdatedTime;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * Returns the label resource depending on the given [status].
     */
    public final int getRideStatusLabelRes(MdRideStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        int result;
        // Only the five listed statuses get a label. Any other status, such as REQUESTED or
        // RESERVED, falls back to none instead of throwing, unlike the score mappers.
        switch (status) {
            case ACCEPTED:
                result = StringIds.statusAccepted;
                break;
            case ARRIVED:
                result = StringIds.statusArrived;
                break;
            case STARTED:
                result = StringIds.statusStarted;
                break;
            case COMPLETED:
                result = StringIds.statusCompleted;
                break;
            case CANCELED:
                result = StringIds.statusCanceled;
                break;
            default:
                result = StringIds.none;
        }

        return result;
    }

    /**
     * Finds the first ongoing ride from the given [rideGroups] list.
     *
     * @return The first ongoing ride from the given [rideGroups] list or `null` if there is no
     * ongoing ride inside the given [rideGroups] list.
     */
    public final MdRide findOngoingRide(List<MdRidesGroup> rideGroups) {
        Intrinsics.checkNotNullParameter(rideGroups, "rideGroups");
        // Walks the groups in list order, and within each group its reservations in order,
        // returning the first ride whose isOnGoing is true. An empty list, or one with no ongoing
        // ride, gives null.
        Iterator groupIterator = ((Iterable)rideGroups).iterator();

        while (true) {
            List reservations;
            // This do-while skips groups whose reservations list is null, and returns null once
            // the groups run out.
            do {
                if (!groupIterator.hasNext()) {
                    return null;
                }

                MdRidesGroup rideGroup = (MdRidesGroup) groupIterator.next();
                reservations = rideGroup.getReservations();
            } while (reservations == null);

            Iterator rideIterator = reservations.iterator();

            // When a group's rides run out without a match, control goes back to the outer loop to
            // fetch the next group.
            while (rideIterator.hasNext()) {
                MdRide item = (MdRide) rideIterator.next();
                if (item.isOnGoing()) {
                    return item;
                }
            }
        }
    }

    /**
     * Returns resource id for ride`s issue status icon, depending on a given issue [status].
     */
    public final int getIssueStatusIconRes(MdIssueType status) {
        Intrinsics.checkNotNullParameter(status, "issueStatus");
        int result;
        // Only ACTIVE and RESOLVED are handled; any other issue type throws
        // NoWhenBranchMatchedException.
        switch (status) {
            case ACTIVE:
                result = StringIds.issueActive;
                break;
            case RESOLVED:
                result = StringIds.issueResolved;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }


        return result;
    }

    /**
     * Returns string resource text for ride`s issue, depending on a given issue [status].
     */
    public final int getIssueStatusTextRes(MdIssueType status) {
        Intrinsics.checkNotNullParameter(status, "issueStatus");
        int result;
        // Switches over the same two cases as getIssueStatusIconRes, so both must change together
        // when an issue type is added.
        switch (status) {
            case ACTIVE:
                result = StringIds.issueActiveText;
                break;
            case RESOLVED:
                result = StringIds.issueResolvedText;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * Returns score icon`s resource, depending on a passed [score] argument.
     */
    public final int getScoreIconRes(MdRideScore score) {
        Intrinsics.checkNotNullParameter(score, "score");
        int result;
        switch (score) {
            case PERFECT:
                result = StringIds.perfectScoreIcon;
                break;
            case AVERAGE:
                result = StringIds.averageScoreIcon;
                break;
            case POOR:
                result = StringIds.poorScoreIcon;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    /**
     * Returns score drawable`s color resource, depending on a passed [score] argument.
     */
    public final int getScoreColorRes(MdRideScore score) {
        Intrinsics.checkNotNullParameter(score, "score");
        int result;
        switch (score) {
            case PERFECT:
                result = StringIds.perfectScoreColor;
                break;
            case AVERAGE:
                result = StringIds.averageScoreColor;
                break;
            case POOR:
                result = StringIds.poorScoreColor;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }


        return result;
    }

    /**
     * `true` if all [ridePerformances] are perfect and there are exactly [count] of them.
     */
    public final boolean allPerfectPerformances(int count, List<MdHistoricalRidePerformanceItem> ridePerformances) {
        Intrinsics.checkNotNullParameter(ridePerformances, "ridePerformances");
        // Stops at the first non-PERFECT score and returns false. Only if every item is PERFECT
        // does the size comparison decide.
        Iterator iterator = ((Iterable)ridePerformances).iterator();

        boolean result;
        do {
            if (!iterator.hasNext()) {
                // Examples: count 3 with [PERFECT, PERFECT] gives false, and count 2 with the same
                // list gives true. An empty list gives true only when count is 0.
                if (ridePerformances.size() == count) {
                    result = true;
                } else {
                    result = false;
                }

                return result;
            }
        } while (((MdHistoricalRidePerformanceItem) iterator.next()).getScore() == MdRideScore.PERFECT);

        result = false;
        return result;
    }

    /**
     * `true` if the given ride is accepted, arrived or started.
     */
    public final boolean isActiveRide(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        // ACCEPTED is also one of isPendingRide's statuses, so an accepted ride with a comment
        // satisfies both checks.
        return ArraysKt.contains(new MdRideStatus[]{MdRideStatus.ACCEPTED, MdRideStatus.ARRIVED, MdRideStatus.STARTED}, ride.getStatus());
    }

    /**
     * Returns the event name for the given [performanceCase].
     */
    public final String getPerformanceCaseKey(MdPerformanceCase performanceCase) {
        Intrinsics.checkNotNullParameter(performanceCase, "performanceCase");
        String result;
        // COMPLETED_ON_TIME, APP_OPEN_DURING_RIDE, ARRIVED_ON_TIME and APP_OPEN_ENROUTE_PICKUP
        // have their own keys. Every other case shares the default key instead of throwing.
        switch (performanceCase) {
            case COMPLETED_ON_TIME:
                result = "ride_completed_on_time";
                break;
            case APP_OPEN_DURING_RIDE:
                result = "on_ride_tracking";
                break;
            case ARRIVED_ON_TIME:
                result = "arrived_within_pickup";
                break;
            case APP_OPEN_ENROUTE_PICKUP:
                result = "pre_ride_tracking";
                break;
            default:
                result = "ride_confirmation_card_pressed";
                break;
        }

        return result;
    }

    /**
     * Returns the whole minutes left until [pickupTime].
     */
    public final long getMinutesUntilPickup(Date pickupTime) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // Calendar.getInstance() reads the current time. Long division truncates toward zero:
        // 90,000 ms ahead gives 1, 90,000 ms past gives -1, and anything under a minute either way
        // gives 0.
        return (pickupTime.getTime() - Calendar.getInstance().getTimeInMillis()) / 60000;
    }

    /**
     * Returns the milliseconds left until [pickupTime].
     */
    public final long getMillisUntilPickup(Date pickupTime) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // Negative once the pickup time has passed, and zero only at the exact millisecond.
        return pickupTime.getTime() - Calendar.getInstance().getTimeInMillis();
    }

    /**
     * `true` if [pickupTime] lies in the past.
     */
    public final boolean isPickupPassed(Date pickupTime) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // The test is strictly greater than zero, so a pickup time equal to the current
        // millisecond does not count as passed.
        return Calendar.getInstance().getTimeInMillis() - pickupTime.getTime() > 0L;
    }

    /**
     * `true` if the ride is accepted and its pickup time has passed.
     */
    public final boolean isAcceptedAndPickupReached(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        // The && short-circuits, so TimeFormatter.isPast is called only for accepted rides. The
        // pickup-time test itself is left to that method.
        return ride.getStatus() == MdRideStatus.ACCEPTED && TimeFormatter.INSTANCE.isPast(ride.getPickupTime());
    }

    /**
     * `true` if [pickupTime] is more than one hour away.
     */
    public final boolean isPickupOverOneHourAway(Date pickupTime) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // The millisecond difference is cast to float before dividing, giving fractional hours.
        // Exactly 3,600,000 ms ahead yields 1.0, which is not greater than 1, so the result is
        // false. Past times give negative values and false.
        return (float) (pickupTime.getTime() - Calendar.getInstance().getTimeInMillis()) / 3600000 > 1.0F;
    }

    /**
     * `true` if [pickupTime] is less than 30 minutes away, including past times.
     */
    public final boolean isLessThan30MinutesAway(Date pickupTime) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // Whole minutes come from truncating division, so 29 min 59 s ahead gives 29 and true,
        // while 30 min 0 s gives 30 and false. Any past time gives a value of at most 0, so the
        // result is true.
        return (pickupTime.getTime() - Calendar.getInstance().getTimeInMillis()) / 60000 < 30L;
    }

    /**
     * `true` if [pickupTime] is between now and [hours] hours from now.
     */
    public final boolean isPickupWithinHoursRange(Date pickupTime, double hours) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // Float division keeps fractions, so any past time, even 1 ms, gives a negative value and
        // false. Example: hours 2 and a pickup 90 minutes ahead give 1.5 and true. Exactly 2 hours
        // ahead gives 2.0 and true, since the upper bound is inclusive.
        double hoursLeft = (float) (pickupTime.getTime() - Calendar.getInstance().getTimeInMillis()) / 3600000;
        return 0.0 <= hoursLeft && hoursLeft <= hours;
    }

    /**
     * `true` if [pickupTime] is between now and 30 whole minutes from now.
     */
    public final boolean isPickupWithinThirtyMinutes(Date pickupTime) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // Truncation toward zero lets a pickup up to 30 min 59.999 s ahead pass. It also lets
        // through a pickup up to 59,999 ms in the past, because -59,999 / 60000 is 0. At -60,000
        // ms the value is -1 and the result is false.
        long minutesLeft = (pickupTime.getTime() - Calendar.getInstance().getTimeInMillis()) / 60000;
        return 0L <= minutesLeft && minutesLeft < 31L;
    }

    /**
     * `true` if [pickupTime] is between now and [hours] hours from now.
     */
    public final boolean isPickupWithinHours(Date pickupTime, double hours) {
        Intrinsics.checkNotNullParameter(pickupTime, "pickupTime");
        // Same window rule as isPickupWithinHoursRange: past excluded, hours inclusive.
        double hoursLeft = (float) (pickupTime.getTime() - Calendar.getInstance().getTimeInMillis()) / 3600000;
        return 0.0 <= hoursLeft && hoursLeft <= hours;
    }

    static {
        // Runs once when the class is initialised, so INSTANCE is set before any caller can read
        // it.
        RideHelper instance = new RideHelper();
        INSTANCE = instance;
    }
}
