package unnamed;

import androidx.lifecycle.LiveData;

import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdSeenRide;
import com.norrono.driver.kit.model.MdSeenRideDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Access to the rides the driver has already seen in the available-rides list (table seenrides).
 */
public final class SeenRideRepository {
    private final MdSeenRideDao dao;

    public SeenRideRepository(MdSeenRideDao seenRideDao) {
        Intrinsics.checkNotNullParameter(seenRideDao, "seenRideDao");
        this.dao = seenRideDao;
    }

    /** The rides seen so far, read again whenever the table changes. */
    public final LiveData<List<MdSeenRide>> getAll() {
        return this.dao.getAll();
    }

    /** Marks [ride] as seen (a database write: not on the main thread). Seeing it again changes nothing. */
    public final void markSeen(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        this.dao.insert(new MdSeenRide(ride.getReservationId(), ride.getPickupTime()));
    }

    public final void clearAll() {
        this.dao.deleteAll();
    }
}
