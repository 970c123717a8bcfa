/*
 * Holds the views of one ride card. The constructor looks up twenty subviews of the given
 * container once and fails fast if any id is missing. It then sets the starting visibility of
 * seven of them and gives the action-required label a rotated, tinted icon. Getters hand out the
 * cached views, so callers need no further lookups. The container must be inflated from a layout
 * that holds every ViewIds id used here, with the expected widget types, or construction throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrono.driver.base.view.textview.PriceTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RideCardViewHolder extends ViewHolderWithViews {
    /**
     * The LinkedHashMap keeps insertion order; it starts empty, and the field is public and can be
     * reassigned.
     */
    public Map<Integer, View> viewCache;
    private final View acceptStatusView;
    private final TextView acceptedByOrStatusTextView;
    private final TextView actBeforeTimeTextView;
    private final TextView actionRequiredLabelTextView;
    private final TextView carTypeTextView;
    private final View containerView;
    private final View currentTimeMarkerView;
    private final TextView currentDistanceTextView;
    private final TextView destinationTextView;
    private final TextView distanceTextView;
    private final View dividerView;
    private final TextView driverStatusTextView;
    private final TextView durationTextView;
    private final TextView labelToTextView;
    private final TextView originTextView;
    private final PriceTextView priceTextView;
    private final View rideCardItem;
    private final TextView startTimeTextView;
    private final TextView tagTextView;
    private final TextView timeReminderTextView;
    private final ImageView transportationImageView;
    private final TextView viewAndConfirmTextView;

    public RideCardViewHolder(View view) {
        // The superclass receives the view, with null as its second argument, before the null
        // check below runs, because Java requires the super call first.
        super(view, null);
        Intrinsics.checkNotNullParameter(view, "containerView");
        this.viewCache = new LinkedHashMap();
        // containerView must be set before the first lookup, because every lookup goes through
        // getContainerView, which returns this field.
        this.containerView = view;
        View view2 = getContainerView().findViewById(ViewIds.viewRideCardItem);
        // Each lookup is followed by a non-null check. When the layout lacks the id, it throws
        // with the quoted expression as its message, so a mismatched layout fails here rather than
        // on first use of the field.
        Intrinsics.checkNotNullExpressionValue(view2, "containerView.findViewById(R.id.viewRideCardItem)");
        // The item view is kept as a plain View without a cast, so any widget type works for this
        // id.
        this.rideCardItem = view2;
        View findViewById = getContainerView().findViewById(ViewIds.viewRideCardTimeReminderTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "containerView.findViewBy…CardTimeReminderTextView)");
        // The cast throws ClassCastException if the view with this id is not a TextView. The same
        // holds for each typed cast below, including PriceTextView and ImageView.
        this.timeReminderTextView = (TextView) findViewById;
        View findViewById2 = getContainerView().findViewById(ViewIds.viewRideCardAcceptStatusView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "containerView.findViewBy…RideCardAcceptStatusView)");
        // This view is also left uncast, like the divider and current time marker views below;
        // only generic View calls apply to these.
        this.acceptStatusView = findViewById2;
        View findViewById3 = getContainerView().findViewById(ViewIds.viewRideCardCurrentDistanceTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "containerView.findViewBy…dCurrentDistanceTextView)");
        this.currentDistanceTextView = (TextView) findViewById3;
        View findViewById4 = getContainerView().findViewById(ViewIds.viewRideCardAcceptedByOrStatusTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "containerView.findViewBy…ceptedByOrStatusTextView)");
        this.acceptedByOrStatusTextView = (TextView) findViewById4;
        View findViewById5 = getContainerView().findViewById(ViewIds.viewRideCardTagTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "containerView.findViewBy….viewRideCardTagTextView)");
        this.tagTextView = (TextView) findViewById5;
        View findViewById6 = getContainerView().findViewById(ViewIds.viewRideCardStartTimeTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "containerView.findViewBy…ideCardStartTimeTextView)");
        this.startTimeTextView = (TextView) findViewById6;
        View findViewById7 = getContainerView().findViewById(ViewIds.viewRideCardDistanceTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "containerView.findViewBy…RideCardDistanceTextView)");
        this.distanceTextView = (TextView) findViewById7;
        View findViewById8 = getContainerView().findViewById(ViewIds.viewRideCardDriverStatusTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "containerView.findViewBy…CardDriverStatusTextView)");
        this.driverStatusTextView = (TextView) findViewById8;
        View findViewById9 = getContainerView().findViewById(ViewIds.viewRideCardDividerView);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "containerView.findViewBy….viewRideCardDividerView)");
        this.dividerView = findViewById9;
        View findViewById10 = getContainerView().findViewById(ViewIds.viewRideCardOriginTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "containerView.findViewBy…ewRideCardOriginTextView)");
        this.originTextView = (TextView) findViewById10;
        View findViewById11 = getContainerView().findViewById(ViewIds.viewRideCardLabelToTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "containerView.findViewBy…wRideCardLabelToTextView)");
        this.labelToTextView = (TextView) findViewById11;
        View findViewById12 = getContainerView().findViewById(ViewIds.viewRideCardDestinationTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "containerView.findViewBy…eCardDestinationTextView)");
        this.destinationTextView = (TextView) findViewById12;
        View findViewById13 = getContainerView().findViewById(ViewIds.viewRideCardDurationTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "containerView.findViewBy…RideCardDurationTextView)");
        this.durationTextView = (TextView) findViewById13;
        View findViewById14 = getContainerView().findViewById(ViewIds.viewRideCardPriceTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "containerView.findViewBy…iewRideCardPriceTextView)");
        this.priceTextView = (PriceTextView) findViewById14;
        View findViewById15 = getContainerView().findViewById(ViewIds.viewRideCardCarTypeTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "containerView.findViewBy…wRideCardCarTypeTextView)");
        this.carTypeTextView = (TextView) findViewById15;
        View findViewById16 = getContainerView().findViewById(ViewIds.viewRideCardTransportationImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "containerView.findViewBy…dTransportationImageView)");
        this.transportationImageView = (ImageView) findViewById16;
        View findViewById17 = getContainerView().findViewById(ViewIds.viewRideCardCurrentTimeMarkerView);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "containerView.findViewBy…ardCurrentTimeMarkerView)");
        this.currentTimeMarkerView = findViewById17;
        View findViewById18 = getContainerView().findViewById(ViewIds.viewRideCardViewAndConfirmTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "containerView.findViewBy…rdViewAndConfirmTextView)");
        this.viewAndConfirmTextView = (TextView) findViewById18;
        View findViewById19 = getContainerView().findViewById(ViewIds.viewRideCardActionRequiredLabelTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "containerView.findViewBy…ionRequiredLabelTextView)");
        this.actionRequiredLabelTextView = (TextView) findViewById19;
        View findViewById20 = getContainerView().findViewById(ViewIds.viewRideCardActBeforeTimeTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "containerView.findViewBy…ardActBeforeTimeTextView)");
        this.actBeforeTimeTextView = (TextView) findViewById20;
        // Starting visibility uses 8, View.GONE, which also frees the view's space, and 4,
        // View.INVISIBLE, which keeps it. So the accept status view still reserves room while
        // hidden.
        this.timeReminderTextView.setVisibility(8);
        this.acceptStatusView.setVisibility(4);
        this.currentDistanceTextView.setVisibility(8);
        // 0 is View.VISIBLE; this text is the only one forced visible here, overriding whatever
        // the layout declares.
        this.acceptedByOrStatusTextView.setVisibility(0);
        this.tagTextView.setVisibility(8);
        this.driverStatusTextView.setVisibility(8);
        this.transportationImageView.setVisibility(8);
        // The label's start icon is turned by 180 degrees and tinted before it is set
        Drawable icon = ContextCompat.getDrawable(this.actionRequiredLabelTextView.getContext(), DrawableIds.actionRequiredIcon);
        Drawable drawable = null;
        if (icon != null) {
            // The resources and context both come from the label's own context, not from the
            // container.
            Resources resources = this.actionRequiredLabelTextView.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // For example, an arrow drawn pointing right ends up pointing left after the 180
            // degree turn.
            Drawable rotateDrawable = DrawableUtilsKt.rotateDrawable(icon, resources, 180);
            if (rotateDrawable != null) {
                Context context = this.actionRequiredLabelTextView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // tintDrawable receives a color resource id plus the context, not a resolved color
                // value.
                drawable = DrawableUtilsKt.tintDrawable(rotateDrawable, context, ColorIds.actionRequiredTint);
            }
        }
        // The icon goes in the left slot, and top, right and bottom are cleared. When drawable is
        // null the left slot is cleared too, so the label shows no icon.
        this.actionRequiredLabelTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
    }


    /**
     * Each getter returns a view cached at construction and never looks it up again, so a view
     * swapped into the hierarchy later is not returned.
     */
    public final TextView getAcceptedByOrStatusTextView() {
        return acceptedByOrStatusTextView;
    }

    public final TextView getActBeforeTimeTextView() {
        return actBeforeTimeTextView;
    }

    public final TextView getActionRequiredLabelTextView() {
        return actionRequiredLabelTextView;
    }

    public final TextView getCarTypeTextView() {
        return carTypeTextView;
    }

    /**
     * Returns the view passed to the constructor; all of the constructor's lookups search under
     * it.
     */
    public View getContainerView() {
        return containerView;
    }

    public final View getCurrentTimeMarkerView() {
        return currentTimeMarkerView;
    }

    public final TextView getDestinationTextView() {
        return destinationTextView;
    }

    public final TextView getDistanceTextView() {
        return distanceTextView;
    }

    public final View getDividerView() {
        return dividerView;
    }

    public final TextView getDurationTextView() {
        return durationTextView;
    }

    public final TextView getOriginTextView() {
        return originTextView;
    }

    /**
     * The field is typed as PriceTextView, so callers get that subclass's API without a cast.
     */
    public final PriceTextView getPriceTextView() {
        return priceTextView;
    }

    public final View getRideCardItem() {
        return rideCardItem;
    }

    public final TextView getStartTimeTextView() {
        return startTimeTextView;
    }

    public final TextView getTimeReminderTextView() {
        return timeReminderTextView;
    }

    public final TextView getLabelToTextView() {
        return labelToTextView;
    }

    public final ImageView getTransportationImageView() {
        return transportationImageView;
    }

    public final TextView getViewAndConfirmTextView() {
        return viewAndConfirmTextView;
    }
}
