/*
 * Shows a ride's pickup time and date, its buffer wait, optional transportation details and, for a
 * reserved ride with a changed pickup time, the earlier time and date. bindRide builds a fresh
 * presenter from the ride and fills every element. It then decides whether the nested
 * TransportationInfoView sits collapsed behind an expand button or is always shown, and binds that
 * nested view with the same ride. Tapping the pickup container passes the clicked view's context
 * to the presenter to open pickup details. The constructor only inflates the layout; all content
 * and listeners come from bindRide.
 */
package com.norrono.driver.ridedetails.view.pickuptimetransportationinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrono.driver.base.view.textview.StrikeThroughTextView;
import com.norrono.driver.kit.model.MdPreviousFields;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.MdTransportationDetails;
import com.norrono.driver.kit.model.MdTransportationType;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.DialogViewIds;
import unnamed.DrawableIds;
import unnamed.PickupTimeTransportationInfoPresenter;
import unnamed.RideConfirmLayouts;
import unnamed.StringIds;
import unnamed.TimeFormatter;

public final class PickupTimeTransportationInfoView extends ConstraintLayout {

    /**
     * Replaced on each bindRide; the pickup container click handler reads it.
     */
    private PickupTimeTransportationInfoPresenter pickupTimeTransportationInfoPresenter;

    /**
     * Expand button handler: a visible panel is hidden and the button rotates back to 0 degrees,
     * while a hidden panel is shown and the button rotates to 180, so the arrow follows the panel
     * state.
     */
    private static final void toggleTransportationInfo(TransportationInfoView transportationInfoView, View view) {
        if (transportationInfoView.getVisibility() == View.VISIBLE) {
            view.animate().rotation(0.0f);
            transportationInfoView.setVisibility(GONE);
            return;
        }
        view.animate().rotation(180.0f);
        transportationInfoView.setVisibility(VISIBLE);
    }

    public PickupTimeTransportationInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only inflates into this layout; no listeners are set here, because bindRide installs all
        // of them.
        LayoutInflater.from(context).inflate(RideConfirmLayouts.PICKUP_TIME_TRANSPORTATION_INFO, this, true);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public PickupTimeTransportationInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PickupTimeTransportationInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public final void bindRide(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        // Created before any listener below is installed, so the container click never sees an
        // unset presenter.
        this.pickupTimeTransportationInfoPresenter = new PickupTimeTransportationInfoPresenter(ride);
        final TransportationInfoView transportationInfoView = (TransportationInfoView) findCachedViewById(DialogViewIds.TRANSPORTATION_INFO);
        // The time and the date both come from this one Date, through two patterns of the shared
        // formatter.
        Date pickupTime = ride.getPickupTime();
        ((TextView) findCachedViewById(DialogViewIds.PICKUP_TIME)).setText(TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, pickupTime, "LOCALE_TIME", null, 4, null));
        ((TextView) findCachedViewById(DialogViewIds.PICKUP_DATE)).setText(TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, pickupTime, "dd MMM, EEE", null, 4, null));
        // Three cases: a null buffer or a buffer of 0 shows the no-buffer label. Any other value,
        // for example 15, hides that label and shows the wait text formatted with 15.
        if (ride.getBufferTime() != null) {
            Integer bufferTime = ride.getBufferTime();
            if (bufferTime == null || bufferTime.intValue() != 0) {
                ((TextView) findCachedViewById(DialogViewIds.BUFFER_TIME)).setVisibility(VISIBLE);
                ((TextView) findCachedViewById(DialogViewIds.NO_BUFFER)).setVisibility(GONE);
                ((TextView) findCachedViewById(DialogViewIds.BUFFER_TIME)).setText(getContext().getString(StringIds.WaitDisplayFormat, ride.getBufferTime()));
            } else {
                ((TextView) findCachedViewById(DialogViewIds.BUFFER_TIME)).setVisibility(GONE);
                ((TextView) findCachedViewById(DialogViewIds.NO_BUFFER)).setVisibility(VISIBLE);
            }
        } else {
            ((TextView) findCachedViewById(DialogViewIds.BUFFER_TIME)).setVisibility(GONE);
            ((TextView) findCachedViewById(DialogViewIds.NO_BUFFER)).setVisibility(VISIBLE);
        }
        // Without transportation details, the icon, the expand button and the nested panel are
        // hidden, and the nested view is not rebound.
        if (ride.getTransportationDetails() == null) {
            ((ImageView) findCachedViewById(DialogViewIds.TRANSPORT_ICON)).setVisibility(GONE);
            ((ImageButton) findCachedViewById(DialogViewIds.EXPAND_BUTTON)).setVisibility(GONE);
            transportationInfoView.setVisibility(GONE);
        } else {
            ((ImageView) findCachedViewById(DialogViewIds.TRANSPORT_ICON)).setVisibility(VISIBLE);
            MdTransportationDetails transportationDetails = ride.getTransportationDetails();
            ((ImageView) findCachedViewById(DialogViewIds.TRANSPORT_ICON)).setImageResource((transportationDetails != null ? transportationDetails.getType() : null) == MdTransportationType.TRAIN ? DrawableIds.TRAIN : DrawableIds.TRANSPORTATION);
            // Requested and reserved rides get a collapsible panel; any other status hides the
            // button and keeps the panel open.
            switch (ride.getStatus()) {
                case REQUESTED:
                case RESERVED:
                    ((ImageButton) findCachedViewById(DialogViewIds.EXPAND_BUTTON)).setVisibility(VISIBLE);
                    ((ImageButton) findCachedViewById(DialogViewIds.EXPAND_BUTTON)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            toggleTransportationInfo(transportationInfoView, view);
                        }
                    });
                    // Each bind resets to collapsed: the panel is hidden, any running rotation is
                    // cancelled and the button returns to 0 degrees so it matches the hidden
                    // panel. The click listener set just above replaces the previous one on every
                    // bind.
                    transportationInfoView.setVisibility(GONE);
                    ((ImageButton) findCachedViewById(DialogViewIds.EXPAND_BUTTON)).animate().cancel();
                    ((ImageButton) findCachedViewById(DialogViewIds.EXPAND_BUTTON)).setRotation(0.0f);
                    break;
                default:
                    ((ImageButton) findCachedViewById(DialogViewIds.EXPAND_BUTTON)).setVisibility(GONE);
                    transportationInfoView.setVisibility(VISIBLE);
                    break;
            }
            // Runs for every status once details exist, after the panel's visibility has been
            // decided.
            transportationInfoView.bindRide(ride);
        }
        ((TextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_LABEL)).setVisibility(GONE);
        ((StrikeThroughTextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_TIME)).setVisibility(GONE);
        ((StrikeThroughTextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_DATE)).setVisibility(GONE);
        // The previous pickup elements were hidden just above. They are shown only for a reserved
        // ride whose previous fields carry a pickup time, using the same two patterns as the
        // current time and date.
        if (ride.getStatus() == MdRideStatus.RESERVED) {
            MdPreviousFields previousFields = ride.getPreviousFields();
            if (previousFields != null) {
                Date pickupTime2 = previousFields.getPickupTime();
                if (pickupTime2 != null) {
                    ((TextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_LABEL)).setVisibility(VISIBLE);
                    ((StrikeThroughTextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_TIME)).setVisibility(VISIBLE);
                    ((StrikeThroughTextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_DATE)).setVisibility(VISIBLE);
                    ((StrikeThroughTextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_TIME)).setText(TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, pickupTime2, "LOCALE_TIME", null, 4, null));
                    ((StrikeThroughTextView) findCachedViewById(DialogViewIds.PREVIOUS_PICKUP_DATE)).setText(TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, pickupTime2, "dd MMM, EEE", null, 4, null));
                }
            }
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(DialogViewIds.PICKUP_CONTAINER);
        // The lookup returns null if the layout has no container with this id, so the listener is
        // set only when the container exists; it is reset on each bind.
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PickupTimeTransportationInfoView.onPickupContainerClick(PickupTimeTransportationInfoView.this, view);
                }
            });
        }
    }

    /**
     * Opens pickup details through the presenter with the tapped view's context. It throws if no
     * presenter is set, but this listener is installed only after bindRide has set one.
     */
    private static final void onPickupContainerClick(PickupTimeTransportationInfoView pickupTimeTransportationInfoView, View view) {
        Intrinsics.checkNotNullParameter(pickupTimeTransportationInfoView, "this$0");
        PickupTimeTransportationInfoPresenter pickupTimeTransportationInfoPresenter2 = pickupTimeTransportationInfoView.pickupTimeTransportationInfoPresenter;
        if (pickupTimeTransportationInfoPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickupTimeTransportationInfoPresenter");
            pickupTimeTransportationInfoPresenter2 = null;
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        pickupTimeTransportationInfoPresenter2.openPickupDetails(context);
    }

    /**
     * Same per-view memo as in the other views: hits are returned directly and misses are not
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView == null) {
                view = null;
            } else {
                map.put(id, foundView);
                view = foundView;
            }
        }
        return view;
    }
}
