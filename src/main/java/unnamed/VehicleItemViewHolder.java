/*
 * Holds one vehicle row of a RecyclerView list. The constructor looks up nine child views once
 * through findViewCached, fails with NullPointerException if any id is absent, casts and stores
 * each one, and hides three of them; plain getters then expose them for binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleItemViewHolder
        extends RecyclerView.ViewHolder  {

    private final View containerView;
    /**
     * Filled during construction by findViewCached; only successful lookups are stored, keyed by
     * view id.
     */
    public Map<Integer, View> viewsById;

    private final RadioButton radioButton;
    private final TextView licensePlateTextView;
    private final TextView carModelTextView;
    private final TextView assignedToTextView;
    private final TextView carClassTextView;
    private final ImageView brandImageView;
    private final TextView callTextView;
    private final TextView vehicleTripStatusTextView;
    private final View vehicleItemLayout;

    public VehicleItemViewHolder(View containerView) {
        super(containerView);
        Intrinsics.checkNotNullParameter(containerView, "containerView");

        this.containerView = containerView;

        // Must be created before the first findViewCached call, which reads this map without a
        // null check.
        viewsById = new LinkedHashMap<>();

        View view = findViewCached(ViewIds3.viewVehicleItemRadioButton);
        // Each check throws at construction time when the layout lacks the id, and each cast
        // throws ClassCastException when the found view has a different type.
        Intrinsics.checkNotNullExpressionValue(view, "viewVehicleItemRadioButton");
        this.radioButton = (RadioButton) view;

        View view2 = findViewCached(ViewIds3.viewVehicleItemLicensePlateTextView);
        Intrinsics.checkNotNullExpressionValue(view2, "viewVehicleItemLicensePlateTextView");
        this.licensePlateTextView = (TextView) view2;

        View view3 = findViewCached(ViewIds3.viewVehicleItemCarModelTextView);
        Intrinsics.checkNotNullExpressionValue(view3, "viewVehicleItemCarModelTextView");
        this.carModelTextView = (TextView) view3;

        View view4 = findViewCached(ViewIds3.viewVehicleItemAssignedToTextView);
        Intrinsics.checkNotNullExpressionValue(view4, "viewVehicleItemAssignedToTextView");
        this.assignedToTextView = (TextView) view4;

        View view5 = findViewCached(ViewIds3.viewVehicleItemCarClassTextView);
        Intrinsics.checkNotNullExpressionValue(view5, "viewVehicleItemCarClassTextView");
        this.carClassTextView = (TextView) view5;

        View view6 = findViewCached(ViewIds3.viewVehicleItemBrandImageView);
        Intrinsics.checkNotNullExpressionValue(view6, "viewVehicleItemBrandImageView");
        this.brandImageView = (ImageView) view6;

        View view7 = findViewCached(ViewIds3.viewVehicleItemCallTextView);
        Intrinsics.checkNotNullExpressionValue(view7, "viewVehicleItemCallTextView");
        this.callTextView = (TextView) view7;

        View view8 = findViewCached(ViewIds3.viewVehicleItemVehicleTripStatusTextView);
        Intrinsics.checkNotNullExpressionValue(view8, "viewVehicleItemVehicleTripStatusTextView");
        this.vehicleTripStatusTextView = (TextView) view8;

        View view9 = findViewCached(ViewIds3.viewVehicleItem);
        Intrinsics.checkNotNullExpressionValue(view9, "viewVehicleItem");
        // The view must really be a ConstraintLayout for this cast to pass, though it is stored
        // and returned only as a plain View.
        this.vehicleItemLayout = (ConstraintLayout) view9;

        // These three start hidden; the adapter shows them for a vehicle another driver holds.
        this.assignedToTextView.setVisibility(View.GONE);
        this.callTextView.setVisibility(View.GONE);
        this.vehicleTripStatusTextView.setVisibility(View.GONE);
    }

    /**
     * Looks up a view inside the container view, caching found views by id.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewsById;

        // A cache hit returns at once; a miss falls through to findViewById on the container.
        View view = cache.get(id);

        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(id);
                // Misses are not cached, so an absent id is searched again on every call and null
                // is returned each time.
                if (view != null) {
                    cache.put(id, view);
                }
            }
        }

        return view;
    }

    /**
     * Returns the content view of the layout.
     */
    public View getContainerView() {
        return containerView;
    }

    public final TextView getAssignedToTextView() {
        return this.assignedToTextView;
    }

    public final TextView getCallTextView() {
        return this.callTextView;
    }

    public final TextView getVehicleTripStatusTextView() {
        return this.vehicleTripStatusTextView;
    }

    public final ImageView getBrandImageView() {
        return this.brandImageView;
    }

    public final TextView getCarClassTextView() {
        return this.carClassTextView;
    }

    public final TextView getCarModelTextView() {
        return this.carModelTextView;
    }

    public final TextView getLicensePlateTextView() {
        return this.licensePlateTextView;
    }

    public final RadioButton getRadioButton() {
        return this.radioButton;
    }

    /**
     * Typed as View even though the constructor requires a ConstraintLayout.
     */
    public final View getVehicleItemLayout() {
        return this.vehicleItemLayout;
    }
}
