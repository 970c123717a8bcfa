/*
 * Shows a ride's pickup origin and, for distance rides, its destination. For a reserved ride whose
 * origin or destination changed, it switches to a section that lists the earlier values struck
 * through, on a different background. The constructor inflates the layout, sets the default
 * section state and installs the long-press listeners once. bindRide builds a fresh presenter from
 * the ride and rewrites every element it may have changed. The long-press handlers read that
 * presenter when they fire, so bindRide must run before any long press or they throw.
 */
package com.norrono.driver.ridedetails.view.origindestinationinfo;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.norrono.driver.kit.model.MdLocation;
import com.norrono.driver.kit.model.MdPreviousFields;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ColorIds;
import unnamed.DialogViewIds;
import unnamed.OriginDestinationInfoPresenter;
import unnamed.RideConfirmLayouts;

public final class OriginDestinationInfoView extends ConstraintLayout {

    /**
     * Assigned only in bindRide and replaced on every bind; the static long-press handlers read it
     * from the view they are passed.
     */
    private OriginDestinationInfoPresenter originDestinationInfoPresenter;

    public OriginDestinationInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated children to this layout so the id lookups below can find them.
        LayoutInflater.from(context).inflate(RideConfirmLayouts.ORIGIN_DESTINATION_INFO, this, true);
        setBackgroundColor(ContextCompat.getColor(context, ColorIds.ORIGIN_BACKGROUND));
        // Starts with the current origin section shown and the previous section hidden, which is
        // the same state bindRide resets to.
        findCachedViewById(DialogViewIds.ORIGIN_SECTION).setVisibility(View.VISIBLE);
        findCachedViewById(DialogViewIds.PREVIOUS_SECTION).setVisibility(View.GONE);
        ((TextView) findCachedViewById(DialogViewIds.ORIGIN_TEXT)).setOnLongClickListener(new OnLongClickListener() {
            // Each listener hands this view to a static handler, so the handler acts on whatever
            // presenter the latest bind stored.
            @Override
            public final boolean onLongClick(View view) {
                return onOriginLongClick(OriginDestinationInfoView.this, view);
            }
        });
        ((TextView) findCachedViewById(DialogViewIds.PREVIOUS_ORIGIN)).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                return onPreviousOriginLongClick(OriginDestinationInfoView.this, view);
            }
        });
        ((TextView) findCachedViewById(DialogViewIds.DESTINATION_TEXT)).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                return onDestinationLongClick(OriginDestinationInfoView.this, view);
            }
        });
        ((TextView) findCachedViewById(DialogViewIds.PREVIOUS_DESTINATION)).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                return onPreviousDestinationLongClick(OriginDestinationInfoView.this, view);
            }
        });
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public OriginDestinationInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Worked example: the two-argument constructor passes mask 4, so (4 & 2) is 0 and attrs is
        // kept, while (4 & 4) is 4 and defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Layout-inflation constructor; it delegates with mask 4, so the default style attribute is 0.
     */
    public OriginDestinationInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Handles a long press on the origin text: it gives haptic feedback, then asks the presenter
     * to copy the origin.
     */
    private static final boolean onOriginLongClick(OriginDestinationInfoView originDestinationInfoView, View view) {
        Intrinsics.checkNotNullParameter(originDestinationInfoView, "this$0");
        view.performHapticFeedback(0, 2);
        OriginDestinationInfoPresenter originDestinationInfoPresenter2 = originDestinationInfoView.originDestinationInfoPresenter;
        // Throws when bindRide has not yet set the presenter, so a long press before binding fails
        // instead of copying.
        if (originDestinationInfoPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originDestinationInfoPresenter");
            originDestinationInfoPresenter2 = null;
        }
        originDestinationInfoPresenter2.copyOrigin();
        // Returning false leaves the long press unconsumed, so Android's other long-click handling
        // can still run.
        return false;
    }

    /**
     * The struck-through previous origin uses the same presenter call, copyOrigin, as the current
     * origin text.
     */
    private static final boolean onPreviousOriginLongClick(OriginDestinationInfoView originDestinationInfoView, View view) {
        Intrinsics.checkNotNullParameter(originDestinationInfoView, "this$0");
        view.performHapticFeedback(0, 2);
        OriginDestinationInfoPresenter originDestinationInfoPresenter2 = originDestinationInfoView.originDestinationInfoPresenter;
        if (originDestinationInfoPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originDestinationInfoPresenter");
            originDestinationInfoPresenter2 = null;
        }
        originDestinationInfoPresenter2.copyOrigin();
        return false;
    }

    /**
     * Destination counterpart of the origin handler; it calls copyDestination.
     */
    private static final boolean onDestinationLongClick(OriginDestinationInfoView originDestinationInfoView, View view) {
        Intrinsics.checkNotNullParameter(originDestinationInfoView, "this$0");
        view.performHapticFeedback(0, 2);
        OriginDestinationInfoPresenter originDestinationInfoPresenter2 = originDestinationInfoView.originDestinationInfoPresenter;
        if (originDestinationInfoPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originDestinationInfoPresenter");
            originDestinationInfoPresenter2 = null;
        }
        originDestinationInfoPresenter2.copyDestination();
        return false;
    }

    /**
     * Like the previous-origin handler, this shares copyDestination with the current destination
     * text.
     */
    private static final boolean onPreviousDestinationLongClick(OriginDestinationInfoView originDestinationInfoView, View view) {
        Intrinsics.checkNotNullParameter(originDestinationInfoView, "this$0");
        view.performHapticFeedback(0, 2);
        OriginDestinationInfoPresenter originDestinationInfoPresenter2 = originDestinationInfoView.originDestinationInfoPresenter;
        if (originDestinationInfoPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originDestinationInfoPresenter");
            originDestinationInfoPresenter2 = null;
        }
        originDestinationInfoPresenter2.copyDestination();
        return false;
    }

    /**
     * Can be called again for another ride: the first block puts back to default every element
     * that the reserved branch might change, and only then applies the new ride.
     */
    public final void bindRide(MdRide ride) {
        Intrinsics.checkNotNullParameter(ride, "ride");
        // A new presenter on each bind, so later long presses act on this ride.
        this.originDestinationInfoPresenter = new OriginDestinationInfoPresenter(ride);
        ((TextView) findCachedViewById(DialogViewIds.PREVIOUS_LABEL)).setVisibility(GONE);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.ORIGIN_BACKGROUND));
        findCachedViewById(DialogViewIds.ORIGIN_SECTION).setVisibility(View.VISIBLE);
        findCachedViewById(DialogViewIds.PREVIOUS_SECTION).setVisibility(View.GONE);
        TextView previousOriginView = (TextView) findCachedViewById(DialogViewIds.PREVIOUS_ORIGIN);
        // Clearing the strike flag with AND NOT keeps the other paint flags. Without this reset, a
        // rebind would keep the strike-through left by an earlier reserved ride.
        previousOriginView.setPaintFlags(previousOriginView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        previousOriginView.setText("");
        TextView previousDestinationView = (TextView) findCachedViewById(DialogViewIds.PREVIOUS_DESTINATION);
        previousDestinationView.setPaintFlags(previousDestinationView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        previousDestinationView.setText("");
        ((TextView) findCachedViewById(DialogViewIds.ORIGIN_TEXT)).setText(ride.getOrigin().getDisplayName());
        // Duration rides hide the destination group. Distance rides show it with the destination
        // name, or with empty text when there is no destination. Other types leave the group as
        // the last bind set it.
        switch (ride.getType()) {
            case DURATION:
                ((Group) findCachedViewById(DialogViewIds.DESTINATION_GROUP)).setVisibility(GONE);
                break;
            case DISTANCE:
                ((Group) findCachedViewById(DialogViewIds.DESTINATION_GROUP)).setVisibility(VISIBLE);
                TextView textView = (TextView) findCachedViewById(DialogViewIds.DESTINATION_TEXT);
                MdLocation destination = ride.getDestination();
                textView.setText(destination == null ? null : destination.getDisplayName());
                break;
            default:
                break;
        }
        // The previous-values layout applies only to reserved rides whose previous fields carry an
        // origin or a destination; otherwise the defaults set above stay.
        if (ride.getStatus() == MdRideStatus.RESERVED) {
            MdPreviousFields previousFields = ride.getPreviousFields();
            if (previousFields != null && (previousFields.getOrigin() != null || previousFields.getDestination() != null)) {
                setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.RESERVED_BACKGROUND));
                findCachedViewById(DialogViewIds.ORIGIN_SECTION).setVisibility(View.GONE);
                findCachedViewById(DialogViewIds.PREVIOUS_SECTION).setVisibility(View.VISIBLE);
                ((TextView) findCachedViewById(DialogViewIds.PREVIOUS_LABEL)).setVisibility(View.VISIBLE);
                // Each changed location is shown struck through. A value that did not change keeps
                // the empty text set above, so a changed origin alone leaves the previous
                // destination blank.
                MdLocation origin = previousFields.getOrigin();
                if (origin != null) {
                    TextView textView2 = (TextView) findCachedViewById(DialogViewIds.PREVIOUS_ORIGIN);
                    textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView2.setText(origin.getDisplayName());
                }
                MdLocation destination2 = previousFields.getDestination();
                if (destination2 != null) {
                    TextView textView3 = (TextView) findCachedViewById(DialogViewIds.PREVIOUS_DESTINATION);
                    textView3.setPaintFlags(textView3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textView3.setText(destination2.getDisplayName());
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Child views memoized by id; entries stay for the view's lifetime and are never cleared.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // On a miss, the findViewById result is stored only when it is non-null, so an id absent
        // from the layout is searched again on each call and returns null.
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
