/*
 * Holds the views of one ride card row, each found once by id in the constructor so binding code
 * reaches them through getters without repeated lookups. The constructor also sets the starting
 * visibility of the optional views: the status, tag, marker and confirmation views start hidden
 * and the performance score starts shown. Only some of the fields have getters; the rest are
 * touched nowhere but in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrono.driver.base.view.textview.PriceTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RideCardViewHolder2 extends BaseViewHolder {
    public Map<Integer, View> viewCache;

    /**
     * Root of the row; every view below is looked up inside it.
     */
    private final View containerView;

    private final View acceptStatusView;

    private final TextView acceptedByText;

    private final TextView actBeforeTimeText;

    private final TextView carTypeText;

    private final TextView confirmationLabelText;

    private final TextView currentDistanceText;

    private final View currentTimeMarker;

    private final TextView destinationText;

    private final TextView distanceText;

    private final TextView driverStatusText;

    private final TextView durationText;

    private final TextView labelToText;

    private final TextView originText;

    private final TextView performanceScoreText;

    private final PriceTextView priceView;

    private final TextView reminderTimeText;

    private final View rideCard;

    private final TextView startTimeText;

    private final TextView tagText;

    private final ImageView transportImage;

    private final TextView viewAndConfirmText;

    public RideCardViewHolder2(View containerView) {
        super(containerView, null);
        this.viewCache = new LinkedHashMap<>();
        // Must be assigned before the lookups below, which read it through getContainerView.
        this.containerView = containerView;
        this.rideCard = getContainerView().findViewById(ViewIds2.viewRideCardItem);
        // Each result is cast to its field's type, so an id naming another kind of view throws
        // ClassCastException. An id missing from the layout leaves the field null, and the
        // setVisibility calls below then throw for the views they touch.
        this.reminderTimeText = (TextView) getContainerView().findViewById(ViewIds2.timeReminderTextView);
        this.acceptStatusView = getContainerView().findViewById(ViewIds2.acceptStatusView);
        this.currentDistanceText = (TextView) getContainerView().findViewById(ViewIds2.currentDistanceTextView);
        this.acceptedByText = (TextView) getContainerView().findViewById(ViewIds2.acceptedByOrStatusTextView);
        this.tagText = (TextView) getContainerView().findViewById(ViewIds2.tagTextView);
        this.startTimeText = (TextView) getContainerView().findViewById(ViewIds2.startTimeTextView);
        this.distanceText = (TextView) getContainerView().findViewById(ViewIds2.distanceTextView);
        this.driverStatusText = (TextView) getContainerView().findViewById(ViewIds2.driverStatusTextView);
        this.originText = (TextView) getContainerView().findViewById(ViewIds2.originTextView);
        this.labelToText = (TextView) getContainerView().findViewById(ViewIds2.labelToTextView);
        this.destinationText = (TextView) getContainerView().findViewById(ViewIds2.destinationTextView);
        this.durationText = (TextView) getContainerView().findViewById(ViewIds2.durationTextView);
        // The price id must resolve to a PriceTextView or the cast fails.
        this.priceView = (PriceTextView) getContainerView().findViewById(ViewIds2.priceTextView);
        this.carTypeText = (TextView) getContainerView().findViewById(ViewIds2.carTypeTextView);
        this.transportImage = (ImageView) getContainerView().findViewById(ViewIds2.transportationImageView);
        this.currentTimeMarker = getContainerView().findViewById(ViewIds2.currentTimeMarkerView);
        this.viewAndConfirmText = (TextView) getContainerView().findViewById(ViewIds2.viewAndConfirmTextView);
        this.confirmationLabelText = (TextView) getContainerView().findViewById(ViewIds2.requiredLabelTextView);
        this.actBeforeTimeText = (TextView) getContainerView().findViewById(ViewIds2.actBeforeTimeTextView);
        this.performanceScoreText = (TextView) getContainerView().findViewById(ViewIds2.performanceScoreTextView);
        // 8 is View.GONE, so the ten views set to 8 here take up no space until something shows
        // them.
        this.reminderTimeText.setVisibility(8);
        // 4 is View.INVISIBLE: the accept status view is hidden but keeps its layout space, unlike
        // its GONE neighbours.
        this.acceptStatusView.setVisibility(4);
        this.currentDistanceText.setVisibility(8);
        this.acceptedByText.setVisibility(8);
        this.tagText.setVisibility(8);
        this.driverStatusText.setVisibility(8);
        this.transportImage.setVisibility(8);
        this.currentTimeMarker.setVisibility(8);
        this.viewAndConfirmText.setVisibility(8);
        this.confirmationLabelText.setVisibility(8);
        this.actBeforeTimeText.setVisibility(8);
        // 0 is View.VISIBLE; the performance score is the one view this constructor shows.
        this.performanceScoreText.setVisibility(0);
    }

    public View getContainerView() {
        return this.containerView;
    }

    /**
     * Ten views have getters. The other eleven fields, the status, tag, marker and confirmation
     * views, are used only in the constructor above.
     */
    public final TextView getStartTimeText() {
        return this.startTimeText;
    }

    public final TextView getOriginText() {
        return this.originText;
    }

    public final TextView getDestinationText() {
        return this.destinationText;
    }

    public final TextView getDistanceText() {
        return this.distanceText;
    }

    public final TextView getDurationText() {
        return this.durationText;
    }

    public final PriceTextView getPriceView() {
        return this.priceView;
    }

    public final TextView getCarTypeText() {
        return this.carTypeText;
    }

    /**
     * Typed as a plain View because its lookup has no cast.
     */
    public final View getRideCard() {
        return this.rideCard;
    }

    public final TextView getPerformanceScoreText() {
        return this.performanceScoreText;
    }

    public final TextView getLabelToText() {
        return this.labelToText;
    }
}
