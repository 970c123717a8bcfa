/*
 * Holds the row view for one applied filter in a RecyclerView and looks up its child views by id.
 * Lookups are cached per holder. The filter name TextView is resolved once at construction and
 * exposed through a getter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppliedFilterViewHolder extends RecyclerView.ViewHolder {
   /**
    * Maps a view id to the found view. Only hits are stored, and insertion order is kept.
    */
   public Map<Integer, View> viewCache;
   private final View containerView;
   private final TextView filterNameView;

   public AppliedFilterViewHolder(View containerView) {
      super(containerView);
      this.viewCache = new LinkedHashMap<>();
      this.containerView = containerView;
      // Runs after the cache and container are assigned in the constructor, because findViewCached
      // reads both.
      TextView view = (TextView)this.findViewCached(ViewIds.viewAppliedFilterFilterNameTextView);
      this.filterNameView = view;
   }

   /**
    * Returns the cached view when there is one, and otherwise searches the container and caches
    * only a non-null result. An id that is not found returns null each time and triggers a new
    * findViewById on the next call.
    */
   public View findViewCached(int id) {
      Map<Integer, View> viewCache = this.viewCache;
      View view = viewCache.get(id);
      if (view == null) {
         View root = this.getContainerView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               viewCache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   public View getContainerView() {
      return this.containerView;
   }

   public final TextView getFilterNameView() {
      return this.filterNameView;
   }
}
