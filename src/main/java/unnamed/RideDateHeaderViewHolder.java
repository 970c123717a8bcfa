/*
 * View holder for a ride timeline date header that looks up its date text, ride count text and
 * no-rides group once, at construction. Lookups go through findViewCached, which stores each view
 * it finds by id, so repeated lookups skip findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RideDateHeaderViewHolder extends ViewHolderWithViews {
   public Map<Integer, View> viewCache;
   private final View containerView;
   private final TextView rideDateTextView;
   private final TextView rideCountTextView;
   private final Group noRidesGroup;

   public View findViewCached(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      // On a cache miss the container is searched. A null container or a missing view returns null
      // and caches nothing, so a later call searches again.
      if (view == null) {
         View container = this.getContainerView();
         if (container == null) {
            return null;
         }

         view = container.findViewById(id);
         if (view == null) {
            return null;
         }

         cache.put(id, view);
      }

      return view;
   }

   public View getContainerView() {
      return this.containerView;
   }

   public final Group getNoRidesGroup() {
      return this.noRidesGroup;
   }

   public final TextView getRideCountTextView() {
      return this.rideCountTextView;
   }

   public final TextView getRideDateTextView() {
      return this.rideDateTextView;
   }

   public RideDateHeaderViewHolder(View containerView) {
      super(containerView, null);
      Intrinsics.checkNotNullParameter(containerView, "containerView");
      // The cache is created before the lookups below, which read it through findViewCached.
      this.viewCache = (Map)(new LinkedHashMap());
      this.containerView = containerView;
      View view = this.findViewCached(LayoutIds5.viewTimelineRideDateHeaderRideDateTextView);
      // A missing view fails here, at construction, rather than later on first use.
      Intrinsics.checkNotNullExpressionValue(view, "viewTimelineRideDateHeaderRideDateTextView");
      this.rideDateTextView = (TextView)view;
      view = this.findViewCached(LayoutIds5.viewTimelineRideDateHeaderRideCountTextView);
      Intrinsics.checkNotNullExpressionValue(view, "viewTimelineRideDateHeaderRideCountTextView");
      this.rideCountTextView = (TextView)view;
      view = this.findViewCached(LayoutIds5.viewTimelineRideDateHeaderNoRidesGroup);
      Intrinsics.checkNotNullExpressionValue(view, "viewTimelineRideDateHeaderNoRidesGroup");
      this.noRidesGroup = (Group)view;
   }
}
