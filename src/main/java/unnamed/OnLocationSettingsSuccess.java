/*
 * Success callback for the location-settings check, used as one shared instance, that posts
 * LocationSettingsSatisfiedEvent.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.location.LocationSettingsResponse;

final class OnLocationSettingsSuccess extends Lambda implements Function1 {
    public static final  OnLocationSettingsSuccess INSTANCE = new OnLocationSettingsSuccess();

    public final void handle(LocationSettingsResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The response is only checked for null; its contents are not read.
        AppEventBus.INSTANCE.post(new LocationSettingsSatisfiedEvent());
    }

    @Override
    public Object invoke(Object o) {
        handle((LocationSettingsResponse) o);
        return Unit.INSTANCE;
    }

    OnLocationSettingsSuccess() {
        super(1);
    }
}
