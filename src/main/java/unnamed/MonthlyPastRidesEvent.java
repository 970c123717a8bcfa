/*
 * Immutable value carrying a month label and a from/to date range. The constructor rejects nulls,
 * and equality and hashing go field by field in the order month, fromDate, toDate.
 */
package unnamed;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MonthlyPastRidesEvent {
    private final String month;
    private final Date fromDate;
    private final Date toDate;

    /**
     * Each argument is null-checked before assignment, so every field is non-null for the object's
     * lifetime.
     */
    public MonthlyPastRidesEvent(String month, Date fromDate, Date toDate) {
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        this.month = month;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * Returns the stored Date instance itself, so a caller that mutates it changes this event's
     * state and hash.
     */
    public final Date getFromDate() {
        return this.fromDate;
    }

    public final String getMonth() {
        return this.month;
    }

    public final Date getToDate() {
        return this.toDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MonthlyPastRidesEvent)) {
            return false;
        }
        MonthlyPastRidesEvent otherEvent = (MonthlyPastRidesEvent)other;
        if (!Intrinsics.areEqual(this.month, otherEvent.month)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromDate, otherEvent.fromDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.toDate, otherEvent.toDate);
    }

    @Override
    public int hashCode() {
        // No null guards are needed, since the constructor guarantees non-null fields. Keep the
        // field order aligned with equals.
        int result = this.month.hashCode();
        result = result * 31 + this.fromDate.hashCode();
        return result * 31 + this.toDate.hashCode();
    }

    @Override
    public String toString() {
        // Prints under the label ShowMonthlyPastRidesFragmentEvent rather than the class name, so
        // log searches must use that text.
        return "ShowMonthlyPastRidesFragmentEvent(month=" + this.month + ", fromDate=" + this.fromDate + ", toDate=" + this.toDate + ")";
    }
}
