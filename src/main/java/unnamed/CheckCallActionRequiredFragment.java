/*
 * Bottom sheet that shows a reservation's address, time and a seat and comment list, all read from
 * the argument bundle that Factory.newInstance fills under fixed keys. onViewCreated fills the
 * views and wires cancel, call and confirm clicks to a ContactSupportPresenter, which calls back
 * through showLoading, hideLoading and close. Views are found through getViewById and kept in
 * viewCache until onDestroyView clears it, so lookups only succeed while a view exists.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckCallActionRequiredFragment extends BaseBottomSheetFragment implements CheckCallActionView {
    /**
     * Shared factory; its private constructor makes this the only instance.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Maps view ids to found views; cleared with the view hierarchy so stale views do not outlive
     * a recreation.
     */
    public Map<Integer, View> viewCache;
   /**
    * Replaced by a new, started instance in every onViewCreated.
    */
   private ContactSupportPresenter presenter = new ContactSupportPresenter(this);

   public CheckCallActionRequiredFragment() {
      this.viewCache = new LinkedHashMap<>();
   }

   /**
    * Dismisses first, then reports the close event to the presenter.
    */
   private static void onCancelClicked(CheckCallActionRequiredFragment fragment, View view) {
      fragment.dismiss();
      fragment.presenter.sendCloseEvent();
   }

   /**
    * Confirmation is sent before dismissing; reservationId is null when no arguments were set.
    */
   private static void onConfirmationClicked(CheckCallActionRequiredFragment fragment, String reservationId, View view) {
      fragment.presenter.confirm(reservationId);
      fragment.dismiss();
   }

   /**
    * Calling leaves the sheet open; only cancel, confirm or close dismiss it.
    */
   private static void onCallClicked(CheckCallActionRequiredFragment fragment, String reservationId, View view) {
      fragment.presenter.requestContactSupport();
   }

   @Override
   public void onDestroy() {
      // Stops the presenter created in onViewCreated before the fragment is torn down.
      this.presenter.onStop();
      super.onDestroy();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.presenter = new ContactSupportPresenter(this);
      this.presenter.onStart();
      // Back presses and outside taps are ignored.
      this.setCancelable(false);
      TextView addressTextView = (TextView)this.getViewById(LayoutIds5.requisitesAddressTextView);
      Bundle arguments = this.getArguments();
      // Missing arguments pass null, which leaves the text empty.
      addressTextView.setText(arguments != null ? arguments.getString("key_address") : null);
      TextView timeTextView = (TextView)this.getViewById(LayoutIds5.timeTextView);
      arguments = this.getArguments();
      timeTextView.setText(arguments != null ? arguments.getString("key_time") : null);
      ((TextView)this.getViewById(LayoutIds5.cancelTextView)).setOnClickListener(it -> onCancelClicked(this, it));
      arguments = this.getArguments();
      // Read once and captured by both the call and confirm listeners.
      final String reservationId = arguments != null ? arguments.getString("key_reservation_id") : null;
      ((Button)this.getViewById(LayoutIds5.callButton)).setOnClickListener(it -> onCallClicked(this, reservationId, it));
      ((ImageView)this.getViewById(LayoutIds5.addressesConfirmation)).setOnClickListener(it -> onConfirmationClicked(this, reservationId, it));
      RideHelper r = RideHelper.INSTANCE;
      Context context = this.getContext();
      Bundle requisitesArguments = this.getArguments();
      RideRequisites requisites;
      if (requisitesArguments != null) {
         requisites = (RideRequisites)requisitesArguments.getParcelable("key_requisites");
      } else {
         requisites = null;
      }

      Bundle commentsArguments = this.getArguments();
      String comments;
      if (commentsArguments != null) {
         comments = commentsArguments.getString("key_comments");
      } else {
         comments = null;
      }

      // A missing comment becomes an empty string before the list items are built.
      if (comments == null) {
         comments = "";
      }

      List items = r.buildSeatAndCommentItems(context, requisites, comments);
      RecyclerView listView = (RecyclerView)this.getViewById(LayoutIds5.seatsAndCommentsListView);
      listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
      // mask 2 leaves the click listener at its default
      listView.setAdapter(new LabelListAdapter(items, null, 2, (DefaultConstructorMarker) null));
      listView.setNestedScrollingEnabled(true);
      // 8 is View.GONE, so the heading takes no space when there are no seats or comments.
      if (items.isEmpty()) {
         ((TextView)this.getViewById(LayoutIds5.seatsAndCommentsTextView)).setVisibility(8);
      }

   }

   @Override
   public void showLoading() {
      ConstraintLayout progressLayout = (ConstraintLayout)this.getViewById(LayoutIds5.progressLayout);
      // 0 is View.VISIBLE; hideLoading reverts it with GONE.
      progressLayout.setVisibility(0);
   }

   @Override
   public void hideLoading() {
      ConstraintLayout progressLayout = (ConstraintLayout)this.getViewById(LayoutIds5.progressLayout);
      progressLayout.setVisibility(8);
   }

   @Override
   public int getLayoutId() {
      return FragmentIds.checkCallActionRequired;
   }

   @Override
   public String getScreenName() {
      return "Check Call Action Required Fragment";
   }

   @Override
   public void close() {
      this.dismiss();
   }

    /**
     * Returns null before the view exists or when the id is absent; misses are not cached, so a
     * later call retries the lookup.
     */
    public View getViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cached = cache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            if (cached == null) {
                return null;
            }

            cache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated view hierarchy is looked up afresh.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public static final class Factory {
        /**
         * Keys here must match those read in onViewCreated; any argument may be null.
         */
        public final CheckCallActionRequiredFragment newInstance(String address, String timeString, String reservationId, RideRequisites requisites, String comments) {
            CheckCallActionRequiredFragment fragment = new CheckCallActionRequiredFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_address", address);
            bundle.putString("key_time", timeString);
            bundle.putString("key_reservation_id", reservationId);
            bundle.putParcelable("key_requisites", requisites);
            bundle.putString("key_comments", comments);
            fragment.setArguments(bundle);
            return fragment;
        }

        private Factory() {
        }
    }
}
