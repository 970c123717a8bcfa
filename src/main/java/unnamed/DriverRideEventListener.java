/*
 * Registers a group of event subscribers, itself included, and turns an available-rides area event
 * into a request to show the available rides list. For such an event it reads the optional payload
 * for a date range and a filter flag. It builds the vehicle id set from the selection saved in
 * driver preferences and posts the result on the app event bus.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

import com.norrono.driver.kit.manager.rides.MdRideManager;

import java.util.HashSet;
import org.greenrobot.eventbus.Subscribe;

public final class DriverRideEventListener extends BaseModule {
    private final DriverPreferences driverPreferences;
    private final MdRideManager rideManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    public DriverRideEventListener(DriverPreferences driverPreferences, MdRideManager rideManager,
            String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super();
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(rideManager, "rideManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.driverPreferences = driverPreferences;
        this.rideManager = rideManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    public EventSubscriber[] getSubscribers() {
        // The four constructor arguments go only to RidesSearchHandler; the other subscribers are
        // built without arguments.
        return new EventSubscriber[]{this, new RidesListSubscriber(), new VehicleCapturedEventHandler(), new ScreenEventSubscriber(), new CarClassesSubscriber(), new RidesSearchHandler(this.driverPreferences, this.rideManager, this.genericApiErrorMessage, this.genericNetworkErrorMessage)};
    }

    @Subscribe
    public final void onEvent(DriverAreaEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events of any other type are ignored.
        if (EventTypes.AVAILABLE_RIDES == event.getType()) {
            // The payload may be null; then both dates stay null and the flag defaults to true, so
            // saved vehicle filters are applied.
            AvailableRidesFeaturePayload availableRidesFeaturePayload = (AvailableRidesFeaturePayload) event.getPayload();
            // -1 means no vehicle is selected
            HashSet vehicleIds = this.driverPreferences.getSelectedVehicleId() == -1 ? new HashSet<>() : SetsKt.hashSetOf(new Integer[]{Integer.valueOf(this.driverPreferences.getSelectedVehicleId())});
            // For example a saved vehicle id of 12 gives the set {12}, while -1 gives an empty
            // set.
            AppEventBus.INSTANCE.post(new ShowAvailableRidesListEvent(availableRidesFeaturePayload != null ? availableRidesFeaturePayload.getFromDate() : null, availableRidesFeaturePayload != null ? availableRidesFeaturePayload.getToDate() : null, vehicleIds, availableRidesFeaturePayload != null ? availableRidesFeaturePayload.getShouldApplySavedVehicleFilters() : true));
        }
    }
}
