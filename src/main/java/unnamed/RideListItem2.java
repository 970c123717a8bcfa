/*
 * Immutable row model for a ride list, describing a header that carries a ride count and position,
 * a ride row, or a progress row. Three constructors funnel into the six-argument one; the
 * five-argument and mask forms default isProgressView to false. Equality and hashing cover all six
 * fields, so two items are equal only when every field matches.
 */
package unnamed;

import com.norrono.driver.kit.model.MdRide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RideListItem2 {

  private final boolean isHeader;

  private final int rideCount;

  private final int headerPosition;

  private final MdRide ride;

  private final String date;

  private final boolean isProgressView;

  /**
   * The canonical constructor; the other constructors delegate here.
   */
  public RideListItem2(
      boolean isHeader,
      int rideCount,
      int headerPosition,
      MdRide ride,
      String date,
      boolean isProgressView) {
    // Only date is required non-null; ride may be null, and equals and hashCode handle that.
    Intrinsics.checkNotNullParameter(date, "date");

    this.isHeader = isHeader;
    this.rideCount = rideCount;
    this.headerPosition = headerPosition;
    this.ride = ride;
    this.date = date;
    this.isProgressView = isProgressView;
  }

  /** A header or ride row, not the progress row (isProgressView false). */
  public RideListItem2(boolean isHeader, int rideCount, int headerPosition, MdRide ride, String date) {
    this(isHeader, rideCount, headerPosition, ride, date, false);
  }

  /** isProgressView falls back to false when bit 0x20 of the mask is set. */
  public RideListItem2(
      boolean isHeader,
      int rideCount,
      int headerPosition,
      MdRide ride,
      String date,
      boolean isProgressView,
      int mask,
      DefaultConstructorMarker marker) {
    this(isHeader, rideCount, headerPosition, ride, date, (mask & 0x20) != 0 ? false : isProgressView);
  }

  public final int getRideCount() {
    return rideCount;
  }

  public final int getHeaderPosition() {
    return headerPosition;
  }

  public final MdRide getRide() {
    return ride;
  }

  public final String getDate() {
    return date;
  }

  public final boolean isProgressView() {
    return isProgressView;
  }

  public final boolean isHeader() {
    return isHeader;
  }

  /**
   * Compares every field, with ride and date going through null-tolerant equality.
   */
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof RideListItem2)) return false;
    RideListItem2 rideListItem2 = (RideListItem2) obj;
    if (this.isHeader != rideListItem2.isHeader) return false;
    if (this.rideCount != rideListItem2.rideCount) return false;
    if (this.headerPosition != rideListItem2.headerPosition) return false;
    if (!Intrinsics.areEqual(this.ride, rideListItem2.ride)) return false;
    if (!Intrinsics.areEqual(this.date, rideListItem2.date)) return false;
    return this.isProgressView == rideListItem2.isProgressView;
  }

  /**
   * Combines the fields with multiplier 31, counting booleans as 1 or 0 and a null ride as 0. For
   * example, isHeader true, rideCount 2 and headerPosition 0 start as ((1*31+2)*31+0)*31 = 31713.
   */
  public int hashCode() {
    int r0 = this.isHeader ? 1 : 0;
    int i = r0 != 0 ? 1 : 0;
    int i2 =
        ((((i * 31) + this.rideCount) * 31) + this.headerPosition) * 31;
    MdRide mdRide = this.ride;
    // date is never null, so its hashCode is called directly, while ride needs the null guard.
    int hashCode =
        ((((i2 + (mdRide == null ? 0 : mdRide.hashCode())) * 31) + this.date.hashCode()) * 31)
            + (this.isProgressView ? 1 : 0) ;
    return hashCode;
  }

  public String toString() {
    return "RideListItem(isHeader="
        + this.isHeader
        + ", rideCount="
        + this.rideCount
        + ", headerPosition="
        + this.headerPosition
        + ", ride="
        + this.ride
        + ", date="
        + this.date
        + ", isProgressView="
        + this.isProgressView
        + ")";
  }
}
