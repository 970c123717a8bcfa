/*
 * Holds one ride card of the available and past ride lists and hands out its child views by id.
 * The whole card serves as both the click target and the card itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrono.driver.R;
import com.norrono.driver.base.view.textview.PriceTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ride card holder of RideListAdapter2 (available and past rides): the card, which is also the
 * click target, and its texts.
 */
public final class RideViewHolder extends ViewHolderWithViews {
    /**
     * The container view is the card, so lookups run against the inflated card layout.
     */
    private final View card;

    public RideViewHolder(View containerView) {
        // The second argument to the base holder is null; all child lookups go through view(int)
        // below.
        super(containerView, null);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.card = containerView;
    }

    /**
     * The lookup runs findViewById on every call, nothing is cached. The generic return is an
     * unchecked cast, so a layout view of another type fails with ClassCastException at the
     * caller.
     */
    private <T extends View> T view(int id) {
        return card.findViewById(id);
    }

    /**
     * clickTarget and card return the same view.
     */
    public final View clickTarget() {
        return card;
    }

    public final View card() {
        return card;
    }

    public final TextView distanceText() {
        return view(R.id.viewAvailableRideCardDistanceText);
    }

    public final TextView tagText() {
        return view(R.id.viewAvailableRideCardTagText);
    }

    public final TextView vatText() {
        return view(R.id.viewAvailableRideCardVatText);
    }

    public final TextView pickupTimeText() {
        return view(R.id.viewAvailableRideCardPickupTimeText);
    }

    public final TextView expectedDistanceText() {
        return view(R.id.viewAvailableRideCardExpectedDistanceText);
    }

    public final TextView originText() {
        return view(R.id.viewAvailableRideCardOriginText);
    }

    public final TextView destinationLabel() {
        return view(R.id.viewAvailableRideCardDestinationLabel);
    }

    public final TextView destinationText() {
        return view(R.id.viewAvailableRideCardDestinationText);
    }

    public final TextView durationText() {
        return view(R.id.viewAvailableRideCardDurationText);
    }

    public final PriceTextView priceText() {
        return view(R.id.viewAvailableRideCardPriceText);
    }

    public final TextView vehicleTypeText() {
        return view(R.id.viewAvailableRideCardVehicleTypeText);
    }

    public final ImageView airportIcon() {
        return view(R.id.viewAvailableRideCardAirportIcon);
    }
}
