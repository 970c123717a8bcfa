package unnamed;

import com.norrono.driver.kit.model.MdSeenRideDao;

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

    public final void clearAll() {
        this.dao.deleteAll();
    }
}
