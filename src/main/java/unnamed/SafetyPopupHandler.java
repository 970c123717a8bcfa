/*
 * Reacts to a safety popup trigger by showing the safety popup or, failing that, asking for
 * vehicle selection, and builds a KpiState from remote config. Trigger events arrive through the
 * bus subscription and are passed to the FragmentShowHandler base by processEvent.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;
import java.util.TimeZone;

public final class SafetyPopupHandler extends FragmentShowHandler <SafetyPopupTriggerEvent, KpiState> {
    private final DriverPreferences driverPreferences;
    private final FirebaseRemoteConfig firebaseRemoteConfig;
    
    public SafetyPopupHandler(
        DriverPreferences driverPreferences,
        FirebaseRemoteConfig firebaseRemoteConfig
    ) {
        super(KpiState.class);
        
        this.driverPreferences = driverPreferences;
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }
    
    @Override
    protected boolean shouldHandle(SafetyPopupTriggerEvent event) {
        return false;
    }
    
    @Override
    protected KpiState handleEvent(SafetyPopupTriggerEvent event) {
        boolean showSafetyPopUp = firebaseRemoteConfig.getBoolean("show_safety_pop_up");
    
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Epoch milliseconds do not depend on the time zone given to Calendar; the popup shows
        // only once this value passes the stored popup time.
        long currentTime = calendar.getTimeInMillis();
    
        if (showSafetyPopUp && currentTime > driverPreferences.getSafetyPopupTime()) {
            AppEventBus.INSTANCE.post(new SafetyPopupShowEvent());
        } else if (driverPreferences.getVehicleId() == -1) {
            AppEventBus eventBus = AppEventBus.INSTANCE;
            DriverAreaEvent event2 = new DriverAreaEvent(
                EventTypes.VEHICLE_SELECTION,
                FeatureLoadingAnimation.VERTICAL,
                BaseToolbarFragment.NavigationIcon.CANCEL_ALTERNATE
            );
            eventBus.post(event2);
        }
    
        // The ride count arrives as a double and is truncated, so 4.9 becomes 4.
        return KpiState.Companion.of(
            (int) firebaseRemoteConfig.getDouble("kpi_num_of_rides"),
            firebaseRemoteConfig.getBoolean("is_driver_duty_toggle_switch_visible")
        );
    }
    
    @Subscribe
    public void onCapturedEvent(SafetyPopupTriggerEvent event) {
        super.processEvent(event);
    }
}
