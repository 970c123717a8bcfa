/*
 * Drives the location-settings check from bus events on a background thread.
 * LocationSettingsOkEvent starts LocationHelper.checkLocationSettings2, and its success callback
 * posts LocationSettingsSatisfiedEvent, which this class then receives and answers with
 * LocationEnabledEvent.
 */
package unnamed;

import android.content.Context;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsEventHandler extends EventSubscriber {
    private final Context context;

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(LocationSettingsOkEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The shared failure callback posts a resolution request only for resolvable errors.
        LocationHelper.INSTANCE.checkLocationSettings2(this.context, OnLocationSettingsSuccess.INSTANCE, OnLocationSettingsFailure.INSTANCE);
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(LocationSettingsSatisfiedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AppEventBus.INSTANCE.post(new LocationEnabledEvent());
    }

    public LocationSettingsEventHandler(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.context = applicationContext;
    }
}
