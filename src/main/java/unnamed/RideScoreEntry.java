/*
 * Immutable pairing of a ride identifier with its score; both values must be non-null and are
 * exposed through plain getters.
 */
package unnamed;

import com.norrono.driver.kit.model.MdRideScore;

import kotlin.jvm.internal.Intrinsics;

public final class RideScoreEntry {
  private final String rideId;
  private final MdRideScore score;

  public RideScoreEntry(String rideId, MdRideScore score) {
    Intrinsics.checkNotNullParameter(rideId, "rideId");
    Intrinsics.checkNotNullParameter(score, "score");
    this.rideId = rideId;
    this.score = score;
  }

  public final String getRideId() {
    return this.rideId;
  }

  public final MdRideScore getScore() {
    return this.score;
  }
}
