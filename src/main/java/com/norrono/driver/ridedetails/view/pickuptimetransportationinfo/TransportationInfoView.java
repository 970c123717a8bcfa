/*
 * Shows a ride's transportation details: the vehicle icon and number, a label that may name a
 * terminal, an airport arrival time and a tracking link. It then shows either the live tracking
 * status with a highlighted last-updated time, or a flight-status message. bindRide creates a
 * fresh presenter and fills the elements top to bottom, hiding whole groups and returning early
 * when data is missing. The tracking link listener is installed once in the constructor and reads
 * the presenter at click time, so bindRide must run before a tap. For tracked airport pickups, a
 * struck-through scheduled time appears when it falls in a different minute from the tracked
 * arrival.
 */
package com.norrono.driver.ridedetails.view.pickuptimetransportationinfo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.base.view.textview.StrikeThroughTextView;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdTrackingStatus;
import com.norrono.driver.kit.model.MdTransportationDetails;
import com.norrono.driver.kit.model.MdTransportationType;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.ColorIds;
import unnamed.DialogViewIds;
import unnamed.DrawableIds;
import unnamed.Environment2;
import unnamed.RideConfirmLayouts;
import unnamed.RideHelper;
import unnamed.StringIds;
import unnamed.TimeFormatter;
import unnamed.TransportationInfoPresenter;

public final class TransportationInfoView extends ConstraintLayout {
    /**
     * Set by bindRide; the tracking link handler throws while it is still unset.
     */
    private TransportationInfoPresenter transportationInfoPresenter;

    public TransportationInfoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public TransportationInfoView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public TransportationInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates before the lookup below, which would otherwise find no tracking link view.
        LayoutInflater.from(context).inflate(RideConfirmLayouts.TRANSPORTATION_INFO, this, true);
        ((TextView) findCachedViewById(DialogViewIds.TRACKING_LINK)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TransportationInfoView.onTrackingLinkClick(TransportationInfoView.this, view);
            }
        });
    }

    /**
     * Opens the ride's tracking link through the presenter, using the tapped view's context.
     */
    private static final void onTrackingLinkClick(TransportationInfoView transportationInfoView, View view) {
        Intrinsics.checkNotNullParameter(transportationInfoView, "this$0");
        TransportationInfoPresenter transportationInfoPresenter2 = transportationInfoView.transportationInfoPresenter;
        if (transportationInfoPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transportationInfoPresenter");
            transportationInfoPresenter2 = null;
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        transportationInfoPresenter2.openTrackingLink(context);
    }

    public final void bindRide(MdRide mdRide) {
        Intrinsics.checkNotNullParameter(mdRide, "ride");
        // A new presenter on each bind, so the tracking link opens this ride's link.
        this.transportationInfoPresenter = new TransportationInfoPresenter(mdRide);
        Date serverPickupTime = mdRide.getPickupTime();
        // Ride start time excluding buffer: the fallback arrival time, and the scheduled time that
        // is compared with the tracked arrival further down.
        Date startTimeInFuzzySafeScheduler = mdRide.getRideStartTimeExcludingBuffer();
        // No details: hide the transport, tracking and strike-through elements and the flight
        // status, then stop.
        if (mdRide.getTransportationDetails() == null) {
            ((Group) findCachedViewById(DialogViewIds.TRANSPORT_GROUP)).setVisibility(GONE);
            ((Group) findCachedViewById(DialogViewIds.TRACKING_GROUP)).setVisibility(GONE);
            ((StrikeThroughTextView) findCachedViewById(DialogViewIds.ARRIVAL_TIME_STRIKE)).setVisibility(GONE);
            ((TextView) findCachedViewById(DialogViewIds.FLIGHT_STATUS)).setVisibility(GONE);
            return;
        }
        ((Group) findCachedViewById(DialogViewIds.TRANSPORT_GROUP)).setVisibility(VISIBLE);
        // Same icon rule as the outer view: TRAIN gets the train drawable, anything else the
        // generic one.
        MdTransportationDetails imageDetails = mdRide.getTransportationDetails();
        ((ImageView) findCachedViewById(DialogViewIds.TRANSPORT_IMAGE)).setImageResource((imageDetails != null ? imageDetails.getType() : null) == MdTransportationType.TRAIN ? DrawableIds.TRAIN : DrawableIds.TRANSPORTATION);
        // The label goes back to the plain text on every bind; the tracking branch below may
        // replace it with a form that names the terminal.
        MdTransportationDetails numberDetails = mdRide.getTransportationDetails();
        ((TextView) findCachedViewById(DialogViewIds.TRANSPORT_NUMBER)).setText(numberDetails != null ? numberDetails.getNumber() : null);
        ((TextView) findCachedViewById(DialogViewIds.TRANSPORT_LABEL)).setText(getContext().getString(StringIds.PickupDetailsTransportationLabel));
        // Airport pickups show an arrival time; other rides hide it.
        if (mdRide.isAirportPickup()) {
            ((TextView) findCachedViewById(DialogViewIds.AIRPORT_ARRIVAL)).setVisibility(VISIBLE);
            MdTransportationDetails transportationDetails = mdRide.getTransportationDetails();
            MdTrackingStatus mdTrackingStatus;
            Date arrivalTime;
            // Falls back to the ride start when no tracked arrival time is known
            if (transportationDetails == null
                    || (mdTrackingStatus = transportationDetails.getTrackingStatus()) == null
                    || (arrivalTime = mdTrackingStatus.getArrivalTime()) == null) {
                // For example, a tracked arrival of 10:40 is shown as is. With no details, no
                // status or no arrival time, the ride start time is shown instead.
                arrivalTime = startTimeInFuzzySafeScheduler;
            }
            ((TextView) findCachedViewById(DialogViewIds.AIRPORT_ARRIVAL)).setText(TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, arrivalTime, "LOCALE_TIME", null, 4, null));
        } else {
            ((TextView) findCachedViewById(DialogViewIds.AIRPORT_ARRIVAL)).setVisibility(GONE);
        }
        MdTransportationDetails linkDetails = mdRide.getTransportationDetails();
        String trackingLink = linkDetails != null ? linkDetails.getTrackingLink() : null;
        boolean linkMissing = false;
        // A null or blank link, such as only spaces, hides the link; any other text shows it.
        if (trackingLink == null || StringsKt.isBlank(trackingLink)) {
            linkMissing = true;
        }
        if (linkMissing) {
            ((TextView) findCachedViewById(DialogViewIds.TRACKING_LINK)).setVisibility(GONE);
        } else {
            ((TextView) findCachedViewById(DialogViewIds.TRACKING_LINK)).setVisibility(VISIBLE);
        }
        MdTransportationDetails statusDetails = mdRide.getTransportationDetails();
        // Two branches on tracking status: without one, the tracking group and the strike-through
        // are hidden and only flights get a message; with one, the tracking group is filled in.
        if ((statusDetails == null ? null : statusDetails.getTrackingStatus()) == null) {
            ((StrikeThroughTextView) findCachedViewById(DialogViewIds.ARRIVAL_TIME_STRIKE)).setVisibility(GONE);
            ((Group) findCachedViewById(DialogViewIds.TRACKING_GROUP)).setVisibility(GONE);
            MdTransportationDetails typeDetails = mdRide.getTransportationDetails();
            if ((typeDetails != null ? typeDetails.getType() : null) != MdTransportationType.FLIGHT) {
                ((TextView) findCachedViewById(DialogViewIds.FLIGHT_STATUS)).setVisibility(GONE);
                return;
            }
            ((TextView) findCachedViewById(DialogViewIds.FLIGHT_STATUS)).setVisibility(VISIBLE);
            // The hour count is read from remote config on each bind, and the same value is placed
            // in the message text.
            long trackingTimeHours = FirebaseRemoteConfig.getInstance().getLong("flight_status_tracking_time_hours");
            boolean isPickupWithinHours = RideHelper.INSTANCE.isPickupWithinHours(serverPickupTime, trackingTimeHours);
            TextView textView = (TextView) findCachedViewById(DialogViewIds.FLIGHT_STATUS);
            // When RideHelper reports the pickup within that window, the plain unavailable text is
            // shown; otherwise the text includes the hour count, for example 6.
            if (isPickupWithinHours) {
                textView.setText(getContext().getString(StringIds.PickupDetailsFlightNumberUnavailable));
            } else {
                textView.setText(getContext().getString(StringIds.PickupDetailsFlightNumberUnavailableRemoteConfig, Long.valueOf(trackingTimeHours)));
            }
        } else {
            ((TextView) findCachedViewById(DialogViewIds.FLIGHT_STATUS)).setVisibility(GONE);
            ((Group) findCachedViewById(DialogViewIds.TRACKING_GROUP)).setVisibility(VISIBLE);
            MdTransportationDetails trackingDetails = mdRide.getTransportationDetails();
            // Details and status are read again; these checks return before any tracking text is
            // set if either is now null.
            if (trackingDetails == null) {
                return;
            }
            MdTrackingStatus trackingStatus = trackingDetails.getTrackingStatus();
            if (trackingStatus == null) {
                return;
            }
            String terminal = trackingStatus.getTerminal();
            // A non-blank terminal replaces the plain label set above with a version that names
            // the terminal.
            if (terminal != null && !StringsKt.isBlank(terminal)) {
                ((TextView) findCachedViewById(DialogViewIds.TRANSPORT_LABEL)).setText(getContext().getString(StringIds.PickupDetailsTransportationLabelTerminal, terminal));
            }
            ((TextView) findCachedViewById(DialogViewIds.TRACKING_STATUS)).setText("(" + trackingStatus.getStatus() + ")");
            // The final text is the label, a space, the formatted time, a newline, then the
            // automatic-update note.
            String lastUpdatedLabel = getContext().getString(StringIds.PickupDetailsFlightLastUpdatedLabel);
            Intrinsics.checkNotNullExpressionValue(lastUpdatedLabel, "context.getString(R.stri\u2026_details_last_updated_at)");
            String lastUpdatedTime = TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, trackingStatus.getLastUpdatedAt(), "LOCALE_TIME", null, 4, null);
            SpannableStringBuilder builder = new SpannableStringBuilder(lastUpdatedLabel + " " + lastUpdatedTime + "\n"
                    + getContext().getString(StringIds.PickupDetailsFlightAutomaticUpdateAvailable));
            // Highlight only the time that follows the label
            int spanStart = lastUpdatedLabel.length() + 1;
            // With a 15-character label and a time such as 10:42, the span runs from 16 to 21,
            // which skips the space at index 15 and ends right after the time.
            int spanEnd = lastUpdatedTime.length() + spanStart;
            // The accent colour and the style span are applied over the same range.
            builder.setSpan(new ForegroundColorSpan(Environment2.INSTANCE.getColor(ColorIds.ACCENT)), spanStart, spanEnd, 18);
            builder.setSpan(new StyleSpan(1), spanStart, spanEnd, 18);
            ((TextView) findCachedViewById(DialogViewIds.LAST_UPDATED)).setText(builder);
            // The strike-through comparison applies only to airport pickups.
            if (!mdRide.isAirportPickup()) {
                ((StrikeThroughTextView) findCachedViewById(DialogViewIds.ARRIVAL_TIME_STRIKE)).setVisibility(GONE);
                return;
            }
            // Compare scheduled and tracked arrival to the minute
            Calendar instance = Calendar.getInstance();
            // Example: scheduled 10:15:30 and tracked 10:15:05 both become 10:15:00 and compare
            // equal, so the strike-through is hidden; scheduled 10:15 against a tracked 10:40
            // shows it.
            instance.setTime(startTimeInFuzzySafeScheduler);
            instance.set(13, 0);
            instance.set(14, 0);
            Date time = instance.getTime();
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(trackingStatus.getArrivalTime());
            instance2.set(13, 0);
            instance2.set(14, 0);
            // When the minutes differ, the scheduled start time is shown struck through, while the
            // airport arrival field already shows the tracked time.
            if (Intrinsics.areEqual((Object) time, (Object) instance2.getTime())) {
                ((StrikeThroughTextView) findCachedViewById(DialogViewIds.ARRIVAL_TIME_STRIKE)).setVisibility(GONE);
                return;
            }
            ((StrikeThroughTextView) findCachedViewById(DialogViewIds.ARRIVAL_TIME_STRIKE)).setVisibility(VISIBLE);
            ((StrikeThroughTextView) findCachedViewById(DialogViewIds.ARRIVAL_TIME_STRIKE)).setText(TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, startTimeInFuzzySafeScheduler, "LOCALE_TIME", null, 4, null));
        }
    }

    /**
     * Child-view memo used by all lookups; misses are not cached, so an id absent from the layout
     * returns null each time.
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
