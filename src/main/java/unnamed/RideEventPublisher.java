/*
 * Turns data from one ride into events on AppEventBus. sendContactEvent posts a CallDriverEvent,
 * then an event carrying a Bundle of ride state, ride type and transportation type.
 * sendRequisitesEvent posts the name-board text when the ride has one.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdTransportationDetails;
import com.norrono.driver.kit.model.MdTransportationType;

public final class RideEventPublisher extends BasePresenter3 {
    private final MdRide ride;

    public RideEventPublisher(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        this.ride = ride;
    }

    private final Bundle buildEventParams() {
        Bundle params = new Bundle();
        String key = EventLogger.ParamName.RIDE_STATE.getValue();
        // Enum names are lowercased with Locale.ROOT so the result does not depend on device
        // language. A constant named ACTIVE, for example, is stored as active.
        String rideState = ride.getStatus().name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(rideState, "this as java.lang.String).toLowerCase()");
        params.putString(key, rideState);
        String key2 = EventLogger.ParamName.RIDE_TYPE.getValue();
        String rideType = ride.getType().name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(rideType, "this as java.lang.String).toLowerCase()");
        params.putString(key2, rideType);
        String key3 = EventLogger.ParamName.TRANSPORTATION_TYPE.getValue();
        MdTransportationDetails transportationDetails = ride.getTransportationDetails();
        MdTransportationType type;
        String transportationType;
        // Transportation type keeps its enum case and is null when the ride has no details or no
        // type.
        if (transportationDetails != null && (type = transportationDetails.getType()) != null) {
            transportationType = type.name();
        } else {
            transportationType = null;
        }
        params.putString(key3, transportationType);
        return params;
    }

    public final void sendContactEvent() {
        String contactPersonNumber = ride.getContactPersonNumber();
        // Nothing is posted for a null, empty or whitespace-only number.
        if (contactPersonNumber != null && !kotlin.text.StringsKt.isBlank(contactPersonNumber)) {
            AppEventBus.INSTANCE.post(new CallDriverEvent(contactPersonNumber));
            // Posted only after the CallDriverEvent, under the same check.
            AppEventBus.INSTANCE.post(new RideDetailCallCustomerEvent(buildEventParams()));
        }
    }

    public final void sendRequisitesEvent() {
        RideRequisites requisites = ride.getRequisites();
        String desc = requisites != null ? requisites.getNameBoard() : null;
        // Only null is filtered out; an empty name-board string is still posted.
        if (desc != null) {
            AppEventBus.INSTANCE.post(new NameBoardEvent(desc));
        }
    }
}
