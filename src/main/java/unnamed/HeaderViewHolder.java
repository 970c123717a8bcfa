/*
 * Keeps the date and count text views of a ride-list date header. It finds each one by id once,
 * when the holder is built, so every bind reads the fields instead of searching the view tree
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.norrono.driver.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Date header row of RideListAdapter2: the date and the day's ride count.
 */
public final class HeaderViewHolder extends ViewHolderWithViews {
    private final TextView titleText;
    private final TextView countText;

    public HeaderViewHolder(View containerView) {
        super(containerView, null);
        Intrinsics.checkNotNullParameter(containerView, "containerView");
        this.titleText = containerView.findViewById(R.id.rideListHeaderTitleText);
        this.countText = containerView.findViewById(R.id.rideListHeaderCountText);
    }

    public final TextView titleText() {
        return titleText;
    }

    public final TextView countText() {
        return countText;
    }
}
