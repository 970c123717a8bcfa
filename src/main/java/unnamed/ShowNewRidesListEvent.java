/*
 * Immutable event holding a list of ride groups and a from/to date range, with value equality over
 * all three fields.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdRidesGroup;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class ShowNewRidesListEvent {
    private final ArrayList<MdRidesGroup> ridesGroup;
    private final Date fromDate;
    private final Date toDate;

    public ShowNewRidesListEvent(ArrayList<MdRidesGroup> ridesGroup, Date fromDate, Date toDate) {
        // The list is stored as passed, not copied, so later changes by the caller show up here
        // and shift equals and hashCode.
        this.ridesGroup = ridesGroup;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public final Date getFromDate() {
        return this.fromDate;
    }

    public final ArrayList<MdRidesGroup> getRidesGroup() {
        return this.ridesGroup;
    }

    public final Date getToDate() {
        return this.toDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ShowNewRidesListEvent)) {
            return false;
        } else {
            ShowNewRidesListEvent that = (ShowNewRidesListEvent) other;
            // areEqual treats two nulls as equal, so equals accepts null fields.
            if (!Intrinsics.areEqual(this.ridesGroup, that.ridesGroup)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fromDate, that.fromDate)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.toDate, that.toDate);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the hashes as (a*31 + b)*31 + c, so hashes 1, 2 and 3 give 1026; unlike equals
        // it dereferences each field, so all three must be non-null.
        return (this.ridesGroup.hashCode() * 31 + this.fromDate.hashCode()) * 31 + this.toDate.hashCode();
    }

    @Override
    public String toString() {
        return "ShowNewRidesListEvent(ridesGroup=" + this.ridesGroup + ", fromDate=" + this.fromDate + ", toDate=" + this.toDate + ")";
    }
}
