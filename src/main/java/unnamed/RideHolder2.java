/*
 * Carries the ride whose reservation starts the post-booking timer in ActiveStateTracker.
 */
package unnamed;

import com.norrono.driver.kit.model.MdRide;

public final class RideHolder2 {
    private final MdRide ride;

    public RideHolder2(MdRide ride) {
        this.ride = ride;
    }

    public final MdRide getRide() {
        return this.ride;
    }
}
