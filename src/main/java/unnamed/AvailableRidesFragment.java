/*
 * Android screen showing a horizontal list of filters and a vertical, sectioned list of ride
 * groups, driven by a RidesPresenter through the view callbacks this fragment implements.
 * onViewCreated wires the views, builds the presenter from the fragment arguments and then starts
 * it. Views are looked up by id once and kept in viewCache until onDestroyView clears it. Paging
 * comes from a ScrollListener whose onLoadMore asks the presenter for more rides, and clearItems
 * swaps in a fresh listener when the list is reset. The presenter exists only after onViewCreated,
 * so onDestroyView, onBackPressed and the click handlers assume that call has happened.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrono.driver.kit.model.MdSeenRide;
import com.norrono.driver.kit.model.response.MdRidesGroup;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvailableRidesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Defaults, ActiveTabScreen, NotificationsListener, RidesView, PerformanceContract {
   /**
    * Factory holder; newInstance stores the arguments under the keys that onViewCreated reads
    * back.
    */
   public static final AvailableRidesFragment.Companion Companion = new AvailableRidesFragment.Companion();
   /**
    * Maps a view id to the View found under the fragment's root; findCachedView fills it lazily
    * and clearViewCache empties it.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   /**
    * Assigned in onViewCreated and null until then.
    */
   private RidesPresenter presenter;
   private final FiltersAdapter filtersAdapter = new FiltersAdapter();
   private final RideListAdapter2 ridesAdapter;
   /**
    * Not final because clearItems replaces it, removing the old listener from the list first so
    * only one stays attached.
    */
   private ScrollListener scrollListener;

   public AvailableRidesFragment() {
      this.ridesAdapter = new RideListAdapter2(null, null, 3, null);
      this.scrollListener = new ScrollListener() {
         @Override
         public void onLoadMore(int page) {
            // Loads the next page only when the presenter's reservation count value equals 125;
            // any other value ignores the scroll.
            if (presenter.getReservationCountValue() == 125) {
               presenter.loadRides(false);
            }
         }
      };
   }

   /**
    * Returns the cached view for id, or else searches the fragment's root and caches a hit.
    * Returns null when there is no root (before onCreateView or after the view is destroyed) or
    * when no view has that id. Misses are not cached, so a later call searches again.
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

   private final void setupChevronIcon() {
      TextView messageView = (TextView) this.findCachedView(ViewIds.message_text_view);
      // Starts hidden (8 is View.GONE) until setLoading(true, ...) makes it visible.
      messageView.setVisibility(8);
      // If the drawable can't be loaded, the right slot is set to null and no icon shows.
      Drawable chevron = ContextCompat.getDrawable(messageView.getContext(), DrawableIds.ic_chevron_right);
      Drawable tintedChevron;
      if (chevron != null) {
         Context context = messageView.getContext();
         tintedChevron = DrawableUtilsKt.tintDrawable(chevron, context, ColorIds.chevron_tint);
      } else {
         tintedChevron = null;
      }

      // Arguments are left, top, right, bottom, so only the right slot gets the chevron.
      messageView.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedChevron, null);
   }

   /**
    * A click on the bell calls presenter.refreshOfflineState. The bell is visible (0) only when
    * the config allows notifications, and gone (8) otherwise.
    */
   private final void setupNotificationIcon() {
      ((ImageView) this.findCachedView(ViewIds.notifications_image_view)).setOnClickListener(v -> this.presenter.refreshOfflineState());
      if (AppContainer.Companion.getConfig().canSeeNotifications()) {
         ((ImageView) this.findCachedView(ViewIds.notifications_image_view)).setVisibility(0);
      } else {
         ((ImageView) this.findCachedView(ViewIds.notifications_image_view)).setVisibility(8);
      }

      // Picks the first image at once so the icon matches the unread state before any later
      // update.
      this.updateNotificationIcon();
   }

   @Override
   public void updateNotificationIcon() {
      // Shows the unread or the plain bell drawable depending on NotificationBadge.hasUnread, each
      // time this is called.
      if (NotificationBadge.INSTANCE.hasUnread()) {
         ((ImageView) this.findCachedView(ViewIds.notifications_image_view)).setImageDrawable(ContextCompat.getDrawable(this.getContext(), DrawableIds.ic_notifications_unread));
      } else {
         ((ImageView) this.findCachedView(ViewIds.notifications_image_view)).setImageDrawable(ContextCompat.getDrawable(this.getContext(), DrawableIds.ic_notifications));
      }
   }

   private final void setupRecyclerViews() {
      // Orientation 0 is LinearLayoutManager.HORIZONTAL for the filters row. The rides list gets
      // the default vertical layout, section headers drawn from ridesAdapter, and the paging
      // listener.
      int filtersListId = ViewIds.filters_recycler_view;
      ((RecyclerView) this.findCachedView(filtersListId)).setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
      ((RecyclerView) this.findCachedView(filtersListId)).setAdapter(this.filtersAdapter);
      int ridesListId = ViewIds.rides_recycler_view;
      ((RecyclerView) this.findCachedView(ridesListId)).setLayoutManager(new LinearLayoutManager(this.getContext()));
      ((RecyclerView) this.findCachedView(ridesListId)).setAdapter(this.ridesAdapter);
      ((RecyclerView) this.findCachedView(ridesListId)).addItemDecoration(new SectionHeaderDecoration(this.ridesAdapter));
      ((RecyclerView) this.findCachedView(ridesListId)).addOnScrollListener(this.scrollListener);
   }

   @Override
   public void clearViewCache() {
      // Must run once the view hierarchy is gone, otherwise findCachedView would keep returning
      // views from the destroyed layout.
      this.viewCache.clear();
   }

   @Override
   public Fragment asFragment() {
      return this;
   }

   @Override
   public void showNoConnection() {
      // Only disables pull-to-refresh; like the other callbacks, it skips the work when the layout
      // is not found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.swipe_refresh_layout);
      if (refreshLayout != null) {
         refreshLayout.setEnabled(false);
      }

   }

   @Override
   public int layerLevel() {
      return Defaults.DefaultsHelper.defaultFlags(this);
   }

   @Override
   public void showList() {
      TextView emptyLabel = (TextView) this.findCachedView(ViewIds.empty_text_view);
      if (emptyLabel != null) {
         emptyLabel.setVisibility(8);
      }

   }

   @Override
   public void hideRefreshing() {
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.swipe_refresh_layout);
      if (refreshLayout != null) {
         refreshLayout.setRefreshing(false);
      }

   }

   @Override
   public void observeSeenRides(LiveData<List<MdSeenRide>> seenRidesLiveData) {
      // Uses the view lifecycle owner, so updates stop when the view is destroyed, and the call
      // needs a created view.
      seenRidesLiveData.observe(getViewLifecycleOwner(), list -> this.ridesAdapter.setSeenRides(list));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(LayoutIds.fragment_available_rides, container, false);
   }

   @Override
   public void onDestroyView() {
      // Stops presenter refreshing before the views are torn down, and clears the cache after
      // super so no stale views remain.
      this.presenter.stopRefresh();
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // The refresh layout is fetched twice; both lookups return the same cached view.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.swipe_refresh_layout);
      if (refreshLayout != null) {
         refreshLayout.setOnRefreshListener(this);
      }

      SwipeRefreshLayout coloredLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.swipe_refresh_layout);
      if (coloredLayout != null) {
         coloredLayout.setColorSchemeResources(ColorIds.refresh_color_primary, ColorIds.refresh_color_secondary);
      }

      this.setupRecyclerViews();
      this.setupChevronIcon();
      ((TextView) this.findCachedView(ViewIds.empty_text_view)).setText(this.getString(CommonStringIds.no_rides_title) + "\n" + this.getString(CommonStringIds.no_rides_message));
      Bundle flagArguments = this.getArguments();
      // A missing argument bundle or key gives false for the flag and null for the rest.
      boolean shouldApplySavedVehicleFilters = flagArguments != null ? flagArguments.getBoolean("should_apply_saved_vehicle_filters") : false;
      Bundle fromArguments = this.getArguments();
      Serializable fromDate = fromArguments != null ? fromArguments.getSerializable("from_date_extra") : null;
      Bundle toArguments = this.getArguments();
      Serializable toDate = toArguments != null ? toArguments.getSerializable("to_date_extra") : null;
      Bundle vehicleArguments = this.getArguments();
      Serializable vehicleTypeIds = vehicleArguments != null ? vehicleArguments.getSerializable("vehicle_type_ids_extra") : null;
      // The instanceof checks turn a missing or wrongly typed argument into null instead of a
      // ClassCastException.
      this.presenter = new RidesPresenter(this, shouldApplySavedVehicleFilters,
            fromDate instanceof Date ? (Date) fromDate : null,
            toDate instanceof Date ? (Date) toDate : null,
            vehicleTypeIds instanceof HashSet ? (HashSet<Integer>) vehicleTypeIds : null);
      ((ImageButton) this.findCachedView(ViewIds.action_button)).setOnClickListener(v -> this.presenter.publishFilters());
      this.setupNotificationIcon();
      // Starts the presenter only after every view and listener above is in place.
      this.presenter.onResume();
   }

   @Override
   public void onRefresh() {
      // Pull-to-refresh reloads the rides through the presenter.
      this.presenter.reloadRides();
   }

   @Override
   public void clearItems() {
      // Detaches the old listener before clearing the adapter, then attaches a new listener with
      // the same 125 rule, so the list carries a fresh listener object.
      RecyclerView oldList = (RecyclerView) this.findCachedView(ViewIds.rides_recycler_view);
      if (oldList != null) {
         oldList.removeOnScrollListener(this.scrollListener);
      }

      this.ridesAdapter.clearRides();
      this.scrollListener = new ScrollListener() {
         @Override
         public void onLoadMore(int page) {
            if (presenter.getReservationCountValue() == 125) {
               presenter.loadRides(false);
            }
         }
      };
      RecyclerView newList = (RecyclerView) this.findCachedView(ViewIds.rides_recycler_view);
      if (newList != null) {
         newList.addOnScrollListener(this.scrollListener);
      }

   }

   @Override
   public void showRefreshing() {
      // Adds the loading row at once but defers notifyDataSetChanged by 100 ms through the list;
      // if the list isn't found, no refresh is posted.
      this.ridesAdapter.setLoadingItem(true);
      RecyclerView ridesList = (RecyclerView) this.findCachedView(ViewIds.rides_recycler_view);
      if (ridesList != null) {
         ridesList.postDelayed(() -> this.ridesAdapter.notifyDataSetChanged(), 100L);
      }

   }

   @Override
   public void showEmpty() {
      TextView emptyLabel = (TextView) this.findCachedView(ViewIds.empty_text_view);
      if (emptyLabel != null) {
         emptyLabel.setVisibility(0);
      }

   }

   @Override
   public void setItems(List<? extends ListItem2> filters) {
      // Feeds the given list to the horizontal filters adapter, not to the rides list.
      this.filtersAdapter.setFilters(filters);
   }

   public void showGroup() {
      ((Group) this.findCachedView(ViewIds.content_group)).setVisibility(0);
   }

   @Override
   public void setLoading(boolean visible, String message, Function0<Unit> action) {
      // When true, shows the message with a click handler that runs action only if it is non-null.
      // When false, hides the view and drops its click listener. Both branches do nothing if the
      // view isn't found.
      if (visible) {
         TextView messageView = (TextView) this.findCachedView(ViewIds.message_text_view);
         if (messageView != null) {
            messageView.setVisibility(0);
            messageView.setText(message);
            messageView.setOnClickListener(v -> {
               if (action != null) {
                  action.invoke();
               }
            });
         }
      } else {
         TextView messageView = (TextView) this.findCachedView(ViewIds.message_text_view);
         if (messageView != null) {
            messageView.setVisibility(8);
            messageView.setOnClickListener(null);
         }
      }

   }

   @Override
   public void showLoading() {
      this.showProgress(true, null);
   }

   @Override
   public void showGroups(List<MdRidesGroup> rideGroups) {
      // Stops the pull-to-refresh spinner before handing the groups to the adapter.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.swipe_refresh_layout);
      if (refreshLayout != null) {
         refreshLayout.setRefreshing(false);
      }

      this.ridesAdapter.setRideGroups(rideGroups);
   }

   @Override
   public String getScreenName() {
      return "Available Rides Screen";
   }

   @Override
   public void hideLoadingIndicator() {
      this.hideProgress(false, null);
   }

   @Override
   public void hideFeedback() {
      // The empty text and null action go unused, since the hidden branch ignores them.
      this.setLoading(false, "", null);
   }

   @Override
   public void showTripSummary(String summary) {
      // Passes a null action, so tapping the summary does nothing.
      this.setLoading(true, summary, null);
   }

   @Override
   public void showOfflineMessage() {
      // Offline state is shown with the same empty label as showEmpty.
      this.showEmpty();
   }

   @Override
   public boolean onBackPressed() {
      // Always consumes the back press by returning true, after telling the presenter to open the
      // timeline.
      this.presenter.openTimeline();
      return true;
   }

   public static final class Companion {
      private Companion() {
      }

      public final AvailableRidesFragment newInstance(Date fromDate, Date toDate, HashSet<Integer> vehicleTypeIds, boolean shouldApplySavedVehicleFilters) {
         AvailableRidesFragment fragment = new AvailableRidesFragment();
         Bundle arguments = new Bundle();
         arguments.putSerializable("from_date_extra", fromDate);
         arguments.putSerializable("to_date_extra", toDate);
         arguments.putSerializable("vehicle_type_ids_extra", vehicleTypeIds);
         // The boolean is boxed to a Boolean, which getBoolean in onViewCreated reads back from
         // the same key.
         arguments.putSerializable("should_apply_saved_vehicle_filters", shouldApplySavedVehicleFilters);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
