/*
 * View holder for a load-more row in a future rides list. It wraps a container view and resolves a
 * button, a text view and a constraint-layout Group from it once, in the constructor, then exposes
 * them through getters. Lookups go through findViewById, which stores each view it finds in
 * viewCache, so later calls skip the hierarchy search.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreFutureRidesHolder extends ViewHolderWithViews {
   private final View containerView;
   /**
    * Keyed by view id. It holds only views that were found, so a missing id is searched again on
    * every call.
    */
   public Map<Integer, View> viewCache;
   private final Button loadMoreButton;
   private final TextView loadMoreTextView;
   private final Group loadMoreGroup;

   /**
    * Looks the view up in the container once and caches it for later calls.
    */
   public View findViewById(int viewId) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(viewId);
      if (view == null) {
         View container = this.getContainerView();
         // With no container there is nothing to search, and nothing is cached.
         if (container == null) {
            return null;
         }

         view = container.findViewById(viewId);
         if (view != null) {
            cache.put(viewId, view);
         }
      }

      return view;
   }

   public View getContainerView() {
      return this.containerView;
   }

   public final Button getLoadMoreButton() {
      return this.loadMoreButton;
   }

   public final TextView getLoadMoreTextView() {
      return this.loadMoreTextView;
   }

   public final Group getLoadMoreGroup() {
      return this.loadMoreGroup;
   }

   /**
    * viewCache and containerView are assigned before the lookups because findViewById reads both.
    * If either were unset, the cache access would fail or the lookup would return null and the
    * not-null check would throw.
    */
   public LoadMoreFutureRidesHolder(View containerView) {
      super(containerView, null);
      Intrinsics.checkNotNullParameter(containerView, "containerView");
      this.viewCache = new LinkedHashMap<>();
      this.containerView = containerView;
      // Each view must exist in the container with this type. Otherwise the cast throws
      // ClassCastException, or the Kotlin not-null check throws NullPointerException.
      Button button = (Button)this.findViewById(ViewIds.viewLoadMoreFutureRidesButton);
      Intrinsics.checkNotNullExpressionValue(button, "viewLoadMoreFutureRidesButton");
      this.loadMoreButton = button;
      TextView textView = (TextView)this.findViewById(ViewIds.viewLoadMoreFutureRidesTextView);
      Intrinsics.checkNotNullExpressionValue(textView, "viewLoadMoreFutureRidesTextView");
      this.loadMoreTextView = textView;
      Group group = (Group)this.findViewById(ViewIds.viewLoadMoreFutureRidesGroup);
      Intrinsics.checkNotNullExpressionValue(group, "viewLoadMoreFutureRidesGroup");
      this.loadMoreGroup = group;
   }
}
