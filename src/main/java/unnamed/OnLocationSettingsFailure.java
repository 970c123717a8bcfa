/*
 * Failure callback for the location-settings check, used as one shared instance: a
 * ResolvableApiException is wrapped in a ResolutionRequestEvent on the app bus.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.common.api.ResolvableApiException;

final class OnLocationSettingsFailure extends Lambda implements Function1 {
    public static final  OnLocationSettingsFailure INSTANCE = new OnLocationSettingsFailure();

    public final void handle(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Any other exception is dropped without posting an event.
        if ((it instanceof ResolvableApiException)) {
            AppEventBus.INSTANCE.post(new ResolutionRequestEvent((ResolvableApiException)it));
        }

    }

    @Override
    public Object invoke(Object o) {
        // A null argument passes the cast and then fails the null check in handle.
        handle((Exception) o);
        return Unit.INSTANCE;
    }

    OnLocationSettingsFailure() {
        super(1);
    }
}
