/*
 * A bottom sheet listing actions for one ride: the constructor inflates the layout, wires the
 * close button, creates the presenter and hooks the adapter to the list. The presenter is attached
 * on expand and detached on hide or collapse. The BottomSheetBehavior is supplied from outside
 * through setSheetBehavior, and until then expand and hide only attach or detach the presenter.
 */
package com.norrono.driver.ridedetails.plugin.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.RideConfirmLayouts;
import unnamed.ListItem;
import unnamed.ActionItemAdapter;
import unnamed.RideActionsPresenter;
import unnamed.RideActionsView;
import unnamed.DialogViewIds;

public final class RideActionsBottomSheetView extends ConstraintLayout implements RideActionsView {

  private BottomSheetBehavior<View> sheetBehavior;

  /**
   * Holds findViewById results keyed by view id; it is filled by findCachedView.
   */
  public Map<Integer, View> viewCache;

  private String rideId = "";

  private ActionItemAdapter actionsAdapter = new ActionItemAdapter();

  private RideActionsPresenter presenter;

  public RideActionsBottomSheetView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RideActionsBottomSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The cache must exist before setupClickListeners and the list setup below call
    // findCachedView, or those lookups would fail on a null map.
    viewCache = new LinkedHashMap<>();
    LayoutInflater.from(context).inflate(RideConfirmLayouts.viewRideActionsBottomSheet, this, true);
    setupClickListeners();
    presenter = new RideActionsPresenter(this);
    ((RecyclerView) findCachedView(DialogViewIds.actionsList)).setLayoutManager(new LinearLayoutManager(context));
    ((RecyclerView) findCachedView(DialogViewIds.actionsList)).setAdapter(actionsAdapter);
  }

  public final void expand() {
    if (sheetBehavior != null) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
    presenter.attach();
  }

  @Override
  public void hide() {
    // The presenter detaches before the collapse is requested; the close button also ends up here.
    detachPresenter();
    if (sheetBehavior != null) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  public final void setRideId(String reservationId) {
    rideId = reservationId;
    // The presenter gets the same id that is kept in rideId.
    presenter.setReservationId(reservationId);
  }

  private final void setupClickListeners() {
    ((TextView) findCachedView(DialogViewIds.closeButton)).setOnClickListener(view -> onCloseClicked(this, view));
  }

  private static final void onCloseClicked(RideActionsBottomSheetView sheetView, View view) {
    sheetView.hide();
  }

  public View findCachedView(int id) {
    Map<Integer, View> cache = this.viewCache;
    View view = cache.get(id);
    // A miss is not cached, so a view added later is still found on a later call; an id that is
    // absent returns null.
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cache.put(id, view);
      } else {
        view = null;
      }
    }

    return view;
  }

  public final void detachPresenter() {
    presenter.detach();
  }

  /** The sheet was collapsed (dragged down): its presenter stops as when it is hidden. */
  public final void onCollapsed() {
    detachPresenter();
  }

  public final void setActionList(List<ListItem> actionList) {
    // Replaces the adapter's rows with the given list.
    actionsAdapter.setItems(actionList);
  }

  public final void setSheetBehavior(BottomSheetBehavior<View> behavior) {
    sheetBehavior = behavior;
  }
}
