package unnamed;

import com.norrono.driver.kit.model.MdRideScore;

/**
 * Pairs a ride id with its score. Both must be non-null, and there is no value equality.
 */
public final class RideScoreEntry {
  private final String rideId;
  private final MdRideScore score;

  public RideScoreEntry(String rideId, MdRideScore score) {
    NullChecks.checkParameter(rideId, "rideId");
    NullChecks.checkParameter(score, "score");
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
