/*
 * Wires the vehicle selection feature into the event bus and opens the selection screen on
 * request. The subscribers it returns include itself, so its own handler receives DriverAreaEvent.
 * That handler posts a ShowVehicleSelectionFragmentEvent, which VehicleSelectionShowHandler, from
 * the same array, turns into the screen. The constructor's values are only handed on to the
 * subscribers it builds.
 */
package unnamed;

import android.content.Context;

import com.norrono.driver.kit.manager.vehicle.MdVehicleManager;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

/**
 * The vehicles feature: DriverAreaEvent(VEHICLE_SELECTION) opens vehicle selection with the
 * event's payload (none: choose a vehicle for duty). Brings the screen's show handler, the screen of
 * the driver's vehicle (ScreenEventRouter), the vehicle requests (VehicleEventSubscriber) and the
 * dialer for a blocked vehicle's driver.
 */
public final class VehicleSelectionModule extends BaseModule {
    private final Context applicationContext;
    private final DriverPreferences driverPreferences;
    private final MdVehicleManager vehicleManager;
    /**
     * Both error texts only reach VehicleEventSubscriber, which is built anew on each call of
     * getSubscribers.
     */
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    public VehicleSelectionModule(Context applicationContext, DriverPreferences driverPreferences, MdVehicleManager vehicleManager,
                                  String genericApiErrorMessage, String genericNetworkErrorMessage) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(vehicleManager, "vehicleManager");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.applicationContext = applicationContext;
        this.driverPreferences = driverPreferences;
        this.vehicleManager = vehicleManager;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    @Override
    public EventSubscriber[] getSubscribers() {
        // Includes this module itself, so onEvent below gets called; each call builds new
        // subscriber instances.
        return new EventSubscriber[]{this, new VehicleSelectionShowHandler(this.driverPreferences), new ScreenEventRouter(),
                new VehicleEventSubscriber(this.driverPreferences, this.vehicleManager, this.genericApiErrorMessage, this.genericNetworkErrorMessage),
                new DialSubscriber(this.applicationContext)};
    }

    @Subscribe
    public final void onEvent(DriverAreaEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Every other DriverAreaEvent type is ignored here and left to the other features'
        // modules.
        if (EventTypes.VEHICLE_SELECTION == event.getType()) {
            Serializable data = event.getData();
            // A null payload or one of another type falls back to a default payload, which per the
            // feature's docs means choosing a vehicle for duty.
            VehicleSelectionFeaturePayload payload = data instanceof VehicleSelectionFeaturePayload
                    ? (VehicleSelectionFeaturePayload) data : new VehicleSelectionFeaturePayload();
            // The event's animation and back type pass through unchanged; the show handler reads
            // them to animate the screen and to build the fragment.
            AppEventBus.INSTANCE.post(new ShowVehicleSelectionFragmentEvent(event.getFeatureLoadingAnimation(), event.getBackType(), payload));
        }
    }
}
