/*
 * Shows a bottom sheet that lists a ride's penalties. The companion factory packs the ride id,
 * penalty list, handling fees and currency into the arguments bundle. onViewCreated reads them
 * back and hands them to the adapter. Views are looked up through a per-fragment map that is
 * filled lazily and emptied in onDestroyView. Tapping the cancel button posts a close event
 * carrying the ride id, then an open-activity event carrying this fragment's class.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.kit.model.Penalty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PenaltyPolicyFragment extends BaseBottomSheetFragment {

   /**
    * Single companion instance holding the newInstance factory.
    */
   public final static Companion Companion = new Companion(null);

   private PenaltyAdapter adapter;
   /**
    * Maps a view id to the view already found for it, so repeated lookups skip findViewById;
    * emptied in onDestroyView so views from a destroyed hierarchy are not handed back.
    */
   public Map<Integer, View> viewCache;

   /**
    * A missing arguments bundle or a missing ride id both leave the id as the empty string, so the
    * close event never receives null.
    */
   private static final void onCancelPolicyClicked(PenaltyPolicyFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      AppEventBus eventBus = AppEventBus.INSTANCE;
      Bundle arguments = fragment.getArguments();
      String string = "";
      String string2 = arguments == null ? null : arguments.getString("extra_ride_id");
      if (string2 != null) {
         string = string2;
      }

      // The close event is posted before the open-activity event, so listeners see them in that
      // order.
      eventBus.post(new ReturnRidePolicyCloseEvent(string));
      eventBus.post(new OpenActivityEvent(PenaltyPolicyFragment.class));
   }

   public PenaltyPolicyFragment() {
      this.adapter = new PenaltyAdapter();
      this.viewCache = new LinkedHashMap();
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(this.getContext()));
      ((RecyclerView) this.findCachedView(ViewIds.recyclerView)).setAdapter(this.adapter);
      // Each argument is read on its own and falls back when the bundle or key is absent: an empty
      // list, fees of 0.0F, and an empty currency string.
      PenaltyAdapter adapter = this.adapter;
      Bundle arguments = this.getArguments();
      Object currencyValue = null;
      // The key must match the one written by Companion.newInstance.
      ArrayList penalties = arguments == null ? null : arguments.getParcelableArrayList("extra_penalty_list");
      if (penalties == null) {
         penalties = new ArrayList();
      }

      Bundle bundle2 = this.getArguments();
      float handlingFees = bundle2 != null ? bundle2.getFloat("extra_handling_fees") : 0.0F;
      Bundle bundle3 = this.getArguments();
      if (bundle3 != null) {
         currencyValue = bundle3.getString("extra_currency");
      }

      String currency = currencyValue != null ? (String) currencyValue : "";
      adapter.setData(penalties, handlingFees, currency);
      ((ImageButton) this.findCachedView(ViewIds.cancelButton)).setOnClickListener((view1) -> onCancelPolicyClicked(this, view1));
   }

   @Override
   public void clearViewCache() {
      this.viewCache.clear();
   }

   @Override
   public int getLayoutId() {
      return RideConfirmLayouts.penaltyPolicy;
   }

   @Override
   public String getDialogName() {
      return "Return Ride cancellation Policy Fragment";
   }

   /**
    * Returns the cached view if present; otherwise it searches the fragment's root view and caches
    * only a non-null result. It returns null when there is no root view or the id is not found,
    * and a later call retries the lookup.
    */
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared after super.onDestroyView so the next view hierarchy starts with an empty cache.
      this.clearViewCache();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * The bundle keys written here are the ones read back in onViewCreated and in the cancel
       * handler; rideId, penalties and currency must be non-null.
       */
      public final PenaltyPolicyFragment newInstance(String rideId, ArrayList<Penalty> penalties, float handlingFees, String currency) {
         Intrinsics.checkNotNullParameter(rideId, "rideId");
         Intrinsics.checkNotNullParameter(penalties, "penalties");
         Intrinsics.checkNotNullParameter(currency, "currency");
         PenaltyPolicyFragment fragment = new PenaltyPolicyFragment();
         Bundle bundle = new Bundle();
         bundle.putParcelableArrayList("extra_penalty_list", penalties);
         bundle.putFloat("extra_handling_fees", handlingFees);
         bundle.putString("extra_currency", currency);
         bundle.putString("extra_ride_id", rideId);
         fragment.setArguments(bundle);
         return fragment;
      }
   }
}
