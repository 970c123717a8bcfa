/*
 * Displays a ride's vehicle details in an inflated layout: the vehicle type title and description,
 * the licence number, an optional action link, and for reserved rides a struck-through previous
 * vehicle type. bindRide reads an MdRide and sets visibility, text, text appearance and paint
 * flags of the child views, and it can be called again on the same view. Each child lookup goes
 * through findCachedView, which fills viewCache on first use. A click on the action link is
 * forwarded to the listener given through setVehicleInfoListener.
 */
package com.norrono.driver.ridedetails.view.vehicleinfo;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norrono.driver.base.view.textview.StrikeThroughTextView;
import com.norrono.driver.kit.model.MdPreviousFields;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;
import com.norrono.driver.kit.model.MdVehicleAcrissType;
import com.norrono.driver.kit.model.MdVehicleInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.AppContainer;
import unnamed.DialogViewIds;
import unnamed.RideConfirmLayouts;
import unnamed.RideHelper;
import unnamed.StyleIds;
import unnamed.VehicleInfoColors;
import unnamed.VehicleInfoListener;

public final class VehicleInfoView extends ConstraintLayout {
    /**
     * Maps a view id to its child view. findCachedView fills it lazily and stores only ids that
     * resolved to a view, so an id that is absent from the layout is looked up again on every
     * call.
     */
    public Map<Integer, View> viewCache;
    
    /**
     * Stays null until setVehicleInfoListener is called, and clicks before that are dropped.
     */
    private VehicleInfoListener listener;
    
    /**
     * Click handler for the action link, registered in the constructor. It reads the listener at
     * click time, so a listener set after construction is still used.
     */
    private static final void handleInfoClick(VehicleInfoView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        VehicleInfoListener vehicleInfoListener = this$0.listener;

        if (vehicleInfoListener != null) {
            vehicleInfoListener.onVehicleInfoClick();
        }
    }
    
    public VehicleInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");

        viewCache = new LinkedHashMap<>();

        // Attaches the layout's children directly to this view. This must run before any
        // findCachedView call, because the lookups search this view's own hierarchy.
        LayoutInflater.from(context).inflate(RideConfirmLayouts.vehicleInfoView, this, true);

        setBackgroundColor(ContextCompat.getColor(context, VehicleInfoColors.defaultBackground));

        ((TextView) findCachedView(DialogViewIds.vehicleInfoAction)).setOnClickListener(it -> handleInfoClick(this, it));
    }
    
    public final void bindRide(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");

        boolean condition;
        String title;

        // The action link is shown only for an ACCEPTED ride for which
        // RideHelper.isPickupOverOneHourAway returns true, and only when the app is not in offline
        // mode. In every other case condition stays false.
        if ((ride.getStatus() == MdRideStatus.ACCEPTED) && RideHelper.INSTANCE.isPickupOverOneHourAway(ride.getPickupTime())) {
            if (AppContainer.INSTANCE.isOfflineMode()) {
                condition = false;
            } else {
                ((TextView) findCachedView(DialogViewIds.vehicleInfoAction)).setVisibility(View.VISIBLE);

                condition = true;
            }
        } else {
            condition = false;
        }

        // The link is hidden explicitly when the rule fails, so a view reused from an earlier ride
        // never keeps a link that was made visible before.
        if (!condition) {
            ((TextView) findCachedView(DialogViewIds.vehicleInfoAction)).setVisibility(View.GONE);
        }

        ((TextView) findCachedView(DialogViewIds.vehicleTypeTitle)).setText(ride.getVehicleAcrissType().getTitle());

        MdVehicleInfo vehicleInfo;
        String descriptionBlank;

        title = ride.getVehicleAcrissType().getDescription();

        // Null and whitespace-only descriptions both become "", so the single equality check below
        // covers both cases. For example, a description of "  " hides the description view.
        if ((title == null) || StringsKt.isBlank(title)) {
            descriptionBlank = "";
        } else {
            descriptionBlank = title;
        }

        if (descriptionBlank.equals("")) {
            ((TextView) findCachedView(DialogViewIds.vehicleTypeDescription)).setVisibility(View.GONE);
        } else {
            ((TextView) findCachedView(DialogViewIds.vehicleTypeDescription)).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(DialogViewIds.vehicleTypeDescription)).setText(ride.getVehicleAcrissType().getDescription());
        }

        TextView licenseNumber = (TextView) findCachedView(DialogViewIds.licenseNumber);
        vehicleInfo = ride.getVehicleInfo();

        // A ride without vehicle info passes null to setText, which leaves the licence field
        // showing no text.
        licenseNumber.setText(vehicleInfo == null ? null : vehicleInfo.getLicenseNumber());

        ((StrikeThroughTextView) findCachedView(DialogViewIds.previousVehicleType)).setVisibility(View.GONE);
        ((TextView) findCachedView(DialogViewIds.previousVehicleTypeLabel)).setVisibility(View.GONE);

        // Resets the previous-type views and the licence style before the status branch, so state
        // left over from an earlier bindRide call does not carry into this one.
        TextViewCompat.setTextAppearance((TextView) findCachedView(DialogViewIds.licenseNumber), StyleIds.licenseBase);

        // A RESERVED ride with no previous vehicle type keeps the licenseBase appearance set above
        // and does not change the paint flags.
        if (ride.getStatus() == MdRideStatus.RESERVED) {
            MdPreviousFields previousFields = ride.getPreviousFields();
            MdVehicleAcrissType previousAcrissType;

            if (previousFields == null) {
                previousAcrissType = null;
            } else {
                previousAcrissType = previousFields.getVehicleAcrissType();
            }

            // The vehicle type was changed: show the previous one next to the current one
            if (previousAcrissType != null) {
                // Only this branch switches the background away from the default set in the
                // constructor.
                setBackgroundColor(ContextCompat.getColor(getContext(), VehicleInfoColors.reservedBackground));
                ((TextView) findCachedView(DialogViewIds.previousVehicleTypeLabel)).setVisibility(View.VISIBLE);

                StrikeThroughTextView vehicleAcrissType = (StrikeThroughTextView) findCachedView(DialogViewIds.previousVehicleType);
                vehicleAcrissType.setVisibility(View.VISIBLE);
                vehicleAcrissType.setText(previousAcrissType.getTitle());

                TextView licenseNumber_ = (TextView) findCachedView(DialogViewIds.licenseNumber);

                TextViewCompat.setTextAppearance(licenseNumber_, StyleIds.licenseEmphasis);

                int paintFlags = licenseNumber_.getPaintFlags();

                // ORing the flag adds strike-through and keeps every other paint bit. If the flags
                // were 0x1, the result is 0x1 | STRIKE_THRU_TEXT_FLAG.
                licenseNumber_.setPaintFlags(paintFlags | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            TextView licenseNumber_ = (TextView) findCachedView(DialogViewIds.licenseNumber);

            TextViewCompat.setTextAppearance(licenseNumber_, StyleIds.licenseEmphasis);

            int paintFlags = licenseNumber_.getPaintFlags();

            // ANDing with the inverted flag clears only the strike-through bit. A licence that was
            // struck through for an earlier reserved ride is drawn plainly again.
            licenseNumber_.setPaintFlags(paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public VehicleInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Each bit in mask replaces one argument with its default. For example, mask 4 gives
        // (context, attrs, 0) and mask 6 gives (context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    public VehicleInfoView(Context context, AttributeSet attrs) {
        // The XML-inflation constructor passes mask 4, so attrs is kept and defStyleAttr becomes
        // 0. The value 0 given here is therefore never used.
        this(context, attrs, 0, 4, null);
    }
    
    /**
     * Returns the cached view when one exists. Otherwise it calls findViewById and caches the
     * result only if it is non-null. An unknown id returns null, and callers cast and dereference
     * the result directly.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));

        if (view == null) {
            view = findViewById(i);

            if (view == null) {
                view = null;
            } else {
                map.put(Integer.valueOf(i), view);
            }
        }

        return view;
    }

    /**
     * Replaces any earlier listener. Only one listener is held at a time.
     */
    public final void setVehicleInfoListener(VehicleInfoListener vehicleInfoListener) {
        Intrinsics.checkNotNullParameter(vehicleInfoListener, "listener");
        
        listener = vehicleInfoListener;
    }
}
