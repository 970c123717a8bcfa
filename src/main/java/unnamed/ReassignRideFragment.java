/*
 * Screen for reassigning a reservation. newInstance stores the reservation id in the arguments;
 * onViewCreated sets up the driver list, reassign button and message text, then creates a
 * ReassignPresenter for that id and starts it. The presenter drives the screen back through the
 * ReassignView methods for loading, the driver list and errors, and the fragment forwards button
 * taps and driver selections to it. Views are looked up once and cached in viewCache3, which is
 * cleared on view destruction after the presenter is detached.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.MdApplication;
import com.norrono.driver.kit.model.MdFeedbackMessage;
import com.norrono.driver.kit.model.MdFellowDriver;
import com.norrono.driver.kit.model.ShowFeedbackEvent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReassignRideFragment extends BaseToolbarFragment implements ScreenInfo, ReassignView {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Maps view ids to views found under this fragment's root; entries are only valid while the
     * view exists, since onDestroyView empties the map.
     */
    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();
    /**
     * Assigned in onViewCreated; each use checks it and throws an uninitialized-property exception
     * if it is still null.
     */
    private ReassignPresenter presenter;

    @Override
    public void onDestroyView() {
        ReassignPresenter reassignPresenter = this.presenter;
        // If the view is destroyed without onViewCreated having run, this throws instead of
        // detaching.
        if (reassignPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            reassignPresenter = null;
        }
        // The presenter is detached first, before the superclass tears down the view and the
        // cached views are dropped.
        reassignPresenter.detach();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findViewCached(DialogViewIds.DRIVERS_LIST);
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView driversList = (RecyclerView) findViewCached(DialogViewIds.DRIVERS_LIST);
        Environment2 environment2 = Environment2.INSTANCE;
        Drawable drawable = environment2.getDrawable(DrawableIds.DIVIDER);
        Intrinsics.checkNotNull(drawable);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(drawable);
        driversList.addItemDecoration(dividerDecoration);
        ((Button) findViewCached(DialogViewIds.REASSIGN_BUTTON)).setOnClickListener((v) -> {
            // Reads the presenter at tap time; it is assigned a few lines below, before
            // onViewCreated returns.
            onReassignClicked(this, v);
        });
        ((TextView) findViewCached(DialogViewIds.MESSAGE_TEXT)).setText(getString(StringIds3.REASSIGN_DESCRIPTION) + "\n" + getString(StringIds3.REASSIGN_NOTE));
        // The reservation id comes only from the arguments written by newInstance; missing
        // arguments or a missing key make checkNotNull throw.
        Bundle arguments = getArguments();
        String reservationId;
        if (arguments != null) {
            reservationId = arguments.getString("reservation_id_extra");
        } else {
            reservationId = null;
        }
        Intrinsics.checkNotNull(reservationId);
        // A new presenter is made on each onViewCreated, bound to this view and the reservation
        // id, and started at once.
        this.presenter = new ReassignPresenter(this, reservationId);
        this.presenter.start();
    }

    public ReassignRideFragment() {
    }

    /**
     * Static accessor used by the driver-selection callback in showDrivers; it returns null before
     * onViewCreated has run.
     */
    public static final ReassignPresenter getPresenter(ReassignRideFragment fragment) {
        return fragment.presenter;
    }

    private static final void onReassignClicked(ReassignRideFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ReassignPresenter reassignPresenter = this$0.presenter;
        if (reassignPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            reassignPresenter = null;
        }
        reassignPresenter.reassign();
    }

    /**
     * Shows the progress overlay; hideLoading later sets it to a value other than VISIBLE.
     */
    @Override
    public void showLoading() {
        ((ConstraintLayout) findViewCached(DialogViewIds.PROGRESS_LAYOUT)).setVisibility(View.VISIBLE);
    }

    /**
     * Posts a short generic API error message on the bus rather than showing it here, so it
     * appears only where ShowFeedbackEvent is handled.
     */
    @Override
    public void showError() {
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage(MdApplication.Companion.getGenericApiErrorMessage(),
                MdFeedbackMessage.ErrorType.UNKNOWN, null, MdFeedbackMessage.Duration.SHORT, MdFeedbackMessage.MessageType.ERROR, null)));
    }

    @Override
    public void showDrivers(List<MdFellowDriver> drivers) {
        // Each call replaces the list adapter; the selection callback gets the driver and its
        // position as objects, casts them and passes both to the presenter's selectDriver.
        Intrinsics.checkNotNullParameter(drivers, "drivers");
        ((RecyclerView) findViewCached(DialogViewIds.DRIVERS_LIST)).setAdapter(new DriverAdapter(drivers, (driverObject, positionObject) -> {
            MdFellowDriver driver = (MdFellowDriver) driverObject;
            int position = ((Number) positionObject).intValue();
            Intrinsics.checkNotNullParameter(driver, "driver");
            ReassignPresenter reassignPresenter = getPresenter(this);
            if (reassignPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                reassignPresenter = null;
            }
            reassignPresenter.selectDriver(driver, position);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Same path as showError, but with the generic network message, the CONNECTION type and the
     * LONG duration.
     */
    @Override
    public void showNetworkError() {
        AppEventBus.INSTANCE.post(new ShowFeedbackEvent(new MdFeedbackMessage(MdApplication.Companion.getGenericNetworkErrorMessage(),
                MdFeedbackMessage.ErrorType.CONNECTION, null, MdFeedbackMessage.Duration.LONG, MdFeedbackMessage.MessageType.ERROR, null)));
    }

    @Override
    public void clearViewCache() {
        this.viewCache3.clear();
    }

    @Override
    public int layerLevel() {
        return ScreenInfo.DefaultImpls.getLayerLevel(this);
    }

    @Override
    public String getScreenName() {
        return "Reassign Ride Screen";
    }

    @Override
    public View findViewCached(int i) {
        // Returns the cached view for id i, or finds it under the root view and caches it; with no
        // root yet or no such view it returns null without caching, so a later call searches
        // again.
        Map<Integer, View> cache = this.viewCache3;
        View view = cache.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    cache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public BaseToolbarFragment.NavigationIcon getNavigationType() {
        return BaseToolbarFragment.NavigationIcon.CANCEL;
    }

    @Override
    public int getLayoutRes2() {
        return RideConfirmLayouts.REASSIGN;
    }

    @Override
    public String getToolbarTitle() {
        String title = getString(StringIds3.GENERIC_REASSIGN_RIDE);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.generic_reassign_ride)");
        return title;
    }

    @Override
    public void hideLoading() {
        ((ConstraintLayout) findViewCached(DialogViewIds.PROGRESS_LAYOUT)).setVisibility(8);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the fragment with the reservation id under the reservation_id_extra key that
         * onViewCreated reads; the bare constructor leaves that id missing and onViewCreated would
         * throw.
         */
        public final ReassignRideFragment newInstance(String reservationId) {
            Intrinsics.checkNotNullParameter(reservationId, "reservationId");
            ReassignRideFragment fragment = new ReassignRideFragment();
            Bundle bundle = new Bundle();
            bundle.putString("reservation_id_extra", reservationId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
