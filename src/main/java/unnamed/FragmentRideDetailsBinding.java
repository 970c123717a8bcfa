/*
 * Looks up every view of the ride-details layout once, when the binding is built, and keeps them
 * in public final fields so the fragment reaches them without repeated findViewById calls. inflate
 * is the entry point: it inflates the layout without attaching it, optionally adds the root to the
 * parent, then hands the root to the private constructor, which fills the fields from it. Three
 * included sub-layouts (banner, tooltip button, call button) are wrapped in bindings of their own.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.norrono.driver.R;
import com.norrono.driver.base.view.pickupdropnavinfo.PickupDropNavInfoView;
import com.norrono.driver.base.view.settingsview.SettingItemView;
import com.norrono.driver.ridedetails.plugin.details.RideActionsBottomSheetView;
import com.norrono.driver.ridedetails.view.origindestinationinfo.OriginDestinationInfoView;
import com.norrono.driver.ridedetails.view.pickuptimetransportationinfo.PickupTimeTransportationInfoView;
import com.norrono.driver.ridedetails.view.vehicleinfo.VehicleInfoView;

/**
 * The views of layout fragment_ride_details (RideDetailsFragment): the map under the app bar, the
 * ride's cards in the scroll container, the action area at the bottom and the action sheet.
 */
public final class FragmentRideDetailsBinding {
    private final CoordinatorLayout rootView;

    /**
     * Each field holds whatever findViewById returned; an id absent from the layout leaves the
     * field null instead of failing here.
     */
    public final AppBarLayout appBar;
    public final ImageButton mapTypeButton;
    public final ImageView overlayImage;
    public final PickupDropNavInfoView pickupDropNavInfo;
    public final NestedScrollView scrollContainer;
    public final FrameLayout overlayView;
    public final ProgressBar loadingView;
    /**
     * A binding of the included banner layout, not a view; its views are reached through its own
     * fields.
     */
    public final RideDetailsBannerBinding banner;
    public final TextView hotRideText;
    public final PickupTimeTransportationInfoView pickupTimeTransportationInfo;
    public final OriginDestinationInfoView originDestinationInfo;
    public final TextView customerInfoLink;
    public final LinearLayout acceptedRideContainer;
    public final LinearLayout pendingRideContainer;
    public final TextView driverPriceText;
    public final TextView freeWaitingTimeText;
    public final SettingItemView quantityItem;
    /**
     * tooltipButtonLayout and callButtonLayout both bind with ButtonLayoutBinding, so one button
     * layout serves two included ids.
     */
    public final ButtonLayoutBinding tooltipButtonLayout;
    public final TextView vatInvoiceMessage;
    public final VehicleInfoView vehicleInfoView;
    public final LinearLayout exclusiveCustomerHeader;
    public final ImageView exclusiveCustomerTitleImage;
    public final LinearLayout exclusiveCustomerContainer;
    public final CustomerInfoView customerInfoView;
    public final ButtonLayoutBinding callButtonLayout;
    public final LinearLayout actionsContainer;
    public final TextView countdownText;
    public final Button primaryButton;
    public final TextView disabledButton;
    /**
     * A ConstraintLayout Group draws nothing itself; it refers to other views by id, and setting
     * its visibility sets theirs.
     */
    public final Group acceptRejectGroup;
    public final TextView acceptRejectPlaceholder;
    public final Button acceptButton;
    public final Button rejectButton;
    public final ImageButton expandButton;
    public final RideActionsBottomSheetView rideActionsBottomSheet;
    public final ImageButton sheetCollapseButton;

    /**
     * Private, so a binding comes only from inflate; every lookup runs within root, so views
     * outside this layout are never found.
     */
    private FragmentRideDetailsBinding(CoordinatorLayout root) {
        this.rootView = root;
        this.appBar = root.findViewById(R.id.appBar);
        this.mapTypeButton = root.findViewById(R.id.mapTypeButton);
        this.overlayImage = root.findViewById(R.id.overlayImage);
        this.pickupDropNavInfo = root.findViewById(R.id.pickupDropNavInfo);
        this.scrollContainer = root.findViewById(R.id.scrollContainer);
        this.overlayView = root.findViewById(R.id.overlayView);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.banner = RideDetailsBannerBinding.bind(root.findViewById(R.id.banner));
        this.hotRideText = root.findViewById(R.id.hotRideText);
        this.pickupTimeTransportationInfo = root.findViewById(R.id.pickupTimeTransportationInfo);
        this.originDestinationInfo = root.findViewById(R.id.originDestinationInfo);
        this.customerInfoLink = root.findViewById(R.id.customerInfoLink);
        this.acceptedRideContainer = root.findViewById(R.id.acceptedRideContainer);
        this.pendingRideContainer = root.findViewById(R.id.pendingRideContainer);
        this.driverPriceText = root.findViewById(R.id.driverPriceText);
        this.freeWaitingTimeText = root.findViewById(R.id.freeWaitingTimeText);
        this.quantityItem = root.findViewById(R.id.quantityItem);
        this.tooltipButtonLayout = ButtonLayoutBinding.bind(root.findViewById(R.id.tooltipButtonLayout));
        this.vatInvoiceMessage = root.findViewById(R.id.vatInvoiceMessage);
        this.vehicleInfoView = root.findViewById(R.id.vehicleInfoView);
        this.exclusiveCustomerHeader = root.findViewById(R.id.exclusiveCustomerHeader);
        this.exclusiveCustomerTitleImage = root.findViewById(R.id.exclusiveCustomerTitleImage);
        this.exclusiveCustomerContainer = root.findViewById(R.id.exclusiveCustomerContainer);
        this.customerInfoView = root.findViewById(R.id.customerInfoView);
        this.callButtonLayout = ButtonLayoutBinding.bind(root.findViewById(R.id.callButtonLayout));
        this.actionsContainer = root.findViewById(R.id.actionsContainer);
        this.countdownText = root.findViewById(R.id.countdownText);
        this.primaryButton = root.findViewById(R.id.primaryButton);
        this.disabledButton = root.findViewById(R.id.disabledButton);
        this.acceptRejectGroup = root.findViewById(R.id.acceptRejectGroup);
        this.acceptRejectPlaceholder = root.findViewById(R.id.acceptRejectPlaceholder);
        this.acceptButton = root.findViewById(R.id.acceptButton);
        this.rejectButton = root.findViewById(R.id.rejectButton);
        this.expandButton = root.findViewById(R.id.expandButton);
        this.rideActionsBottomSheet = root.findViewById(R.id.rideActionsBottomSheet);
        this.sheetCollapseButton = root.findViewById(R.id.sheetCollapseButton);
    }

    /**
     * The inflated layout's top view, the same one inflate passed to the constructor.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentRideDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so the returned view is the layout root itself
        // and not the parent; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_ride_details, parent, false);
        // Attaching happens only here when asked for, and then parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout's root element to be a CoordinatorLayout, or a
        // ClassCastException follows.
        return new FragmentRideDetailsBinding((CoordinatorLayout) root);
    }
}
