package unnamed;

import android.view.View;

/**
 * Progress row at the end of RideListAdapter2 while the next page loads.
 */
public final class LoadingViewHolder extends ViewHolderWithViews {
    public LoadingViewHolder(View containerView) {
        super(containerView, null);
    }
}
