/*
 * Holds one ride-changes row and finds its three text views once, at construction. It uses the
 * same id cache that serves any later lookup, so repeated rebinding does no further view searches.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RideChangesViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;
    /**
     * Field initializers run after super() and before the constructor body, so the cache exists
     * when the constructor first calls findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final TextView addressTextView;
    private final TextView confirmTextView;
    private final TextView upcomingPickUpTextView;

    public RideChangesViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
        // An id missing from the layout leaves its field null rather than failing here.
        TextView findViewById = (TextView) findCachedView(LayoutIds5.viewRideChangesActionUpcomingPickUpTextView);
        upcomingPickUpTextView = findViewById;
        TextView findViewById2 = (TextView) findCachedView(LayoutIds5.viewRideChangesActionAddressTextView);
        addressTextView = findViewById2;
        TextView findViewById3 = (TextView) findCachedView(LayoutIds5.viewRideChangesActionConfirmTextView);
        confirmTextView = findViewById3;
    }

    public View getContainerView() {
        return containerView;
    }

    /**
     * Searches the container view given at construction and caches only found views. A miss
     * returns null and is searched again on the next call.
     */
    public View findCachedView(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            View view2 = this.containerView;
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    viewCache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final TextView getUpcomingPickUpTextView() {
        return this.upcomingPickUpTextView;
    }

    public final TextView getAddressTextView() {
        return this.addressTextView;
    }

    public final TextView getConfirmTextView() {
        return this.confirmTextView;
    }
}
