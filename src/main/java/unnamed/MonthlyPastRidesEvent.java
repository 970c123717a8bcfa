package unnamed;

import java.util.Date;

/**
 * Carries a month label and its from/to date range. All three are required, and all three take
 * part in equals and hashCode.
 */
public final class MonthlyPastRidesEvent {
    private final String month;
    private final Date fromDate;
    private final Date toDate;

    public MonthlyPastRidesEvent(String month, Date fromDate, Date toDate) {
        vl0.f(month, "month");
        vl0.f(fromDate, "fromDate");
        vl0.f(toDate, "toDate");
        this.month = month;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /**
     * Returns the stored Date itself, so changing it through this getter also changes this event's
     * equality and hash.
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
        if (!vl0.a(this.month, otherEvent.month)) {
            return false;
        }
        if (!vl0.a(this.fromDate, otherEvent.fromDate)) {
            return false;
        }
        return vl0.a(this.toDate, otherEvent.toDate);
    }

    @Override
    public int hashCode() {
        int result = this.month.hashCode();
        result = result * 31 + this.fromDate.hashCode();
        return result * 31 + this.toDate.hashCode();
    }

    @Override
    public String toString() {
        return "ShowMonthlyPastRidesFragmentEvent(month=" + this.month + ", fromDate=" + this.fromDate + ", toDate=" + this.toDate + ")";
    }
}
