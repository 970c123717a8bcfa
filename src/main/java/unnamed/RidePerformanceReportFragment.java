/*
 * Report-issue screen for a ride's performance, built on the base report fragment. The companion
 * factory stores the performance response in the arguments bundle and hands the callback to
 * setCallback, so the callback lives only in a field. onViewCreated creates the presenter, calls
 * super, initializes the presenter, then binds the callback's performance case with the stored
 * response. onDestroyView unregisters the presenter and clears the view cache. The success and
 * dismiss actions forward fixed codes to the callback when one is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.norrono.driver.kit.model.MdPerformanceCase;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A simple [Fragment] subclass.
 * Use the [RidePerformanceReportFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
public final class RidePerformanceReportFragment extends BaseReportIssueFragment {

    /**
     * Single companion instance holding the newInstance factory.
     */
    public static final RidePerformanceReportFragment.Companion Companion = new RidePerformanceReportFragment.Companion((DefaultConstructorMarker) null);
    /**
     * May be null; the success and dismiss actions skip it then, but onViewCreated needs a
     * non-null performance case from it.
     */
    private PerformanceCallback callback;
    private ReservationPerformancePresenter presenter;
    /**
     * Maps a view id to the view found for it; emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * A cache miss searches the root view and stores only non-null results. When there is no root
     * view or no match, it returns null without caching, so a later call tries again.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is assigned in onViewCreated; reaching here without it throws an
        // uninitialized-property exception before anything is unregistered.
        ReportIssuePresenter basePresenter = this.presenter;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            basePresenter = null;
        }
        basePresenter.unregister();
        // The cache is cleared after the presenter is unregistered.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The presenter is assigned before super.onViewCreated, so getPresenter, which throws
        // while it is unset, works from this point on.
        this.presenter = new ReservationPerformancePresenter(this);
        super.onViewCreated(view, bundle);
        ReportIssuePresenter basePresenter = this.presenter;
        MdRidePerformanceResponse mdRidePerformanceResponse = null;
        if (basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            basePresenter = null;
        }
        // Initialized before bindPerformance below, so binding runs on an initialized presenter.
        basePresenter.initialize();
        ReservationPerformancePresenter reservationPerformancePresenter = this.presenter;
        if (reservationPerformancePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            reservationPerformancePresenter = null;
        }
        PerformanceCallback performanceCallback = this.callback;
        MdPerformanceCase performanceCase = performanceCallback != null ? performanceCallback.getPerformanceCase() : null;
        // Throws a NullPointerException when the callback is null or returns no performance case.
        Intrinsics.checkNotNull(performanceCase);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key matches the one written by Companion.newInstance; a missing bundle or value
            // fails the null check below.
            mdRidePerformanceResponse = (MdRidePerformanceResponse) arguments.getParcelable("key_ride_performance_data");
        }
        Intrinsics.checkNotNull(mdRidePerformanceResponse);
        reservationPerformancePresenter.bindPerformance(performanceCase, mdRidePerformanceResponse);
    }

    /**
     * Replaces any earlier callback; the actions below read the field when they run, not when they
     * are created.
     */
    public final void setCallback(PerformanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public Function0<Unit> getSuccessAction() {
        // The callback is read when the action runs, so a callback set after getSuccessAction was
        // called is still used.
        return () -> {
            PerformanceCallback performanceCallback = callback;
            if (performanceCallback != null) {
                // Passes a fixed code to the callback.
                performanceCallback.showProgress(3);
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    public Function0<Unit> getDismissAction() {
        return () -> {
            PerformanceCallback performanceCallback = callback;
            if (performanceCallback != null) {
                // Passes a fixed code to the callback.
                performanceCallback.showError(1);
            }
            return Unit.INSTANCE;
        };
    }

    @Override
    public ReportIssuePresenter getPresenter() {
        // Throws if called before onViewCreated has created the presenter.
        ReservationPerformancePresenter reservationPerformancePresenter = this.presenter;
        if (reservationPerformancePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            reservationPerformancePresenter = null;
        }
        return reservationPerformancePresenter;
    }

    @Override
    public boolean shouldShowNote() {
        return true;
    }

    @Override
    public boolean isDescriptionEnabled() {
        return false;
    }

    @Override
    public String getScreenName() {
        return "Report An Performance Issue";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The response must be non-null; the callback may be null and is set directly rather than
         * stored in the bundle.
         */
        public final RidePerformanceReportFragment newInstance(MdRidePerformanceResponse mdRidePerformanceResponse, PerformanceCallback performanceCallback) {
            Intrinsics.checkNotNullParameter(mdRidePerformanceResponse, "ridePerformanceResponse");
            RidePerformanceReportFragment reservationPerformanceReportFragment = new RidePerformanceReportFragment();
            reservationPerformanceReportFragment.setCallback(performanceCallback);
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_ride_performance_data", mdRidePerformanceResponse);
            reservationPerformanceReportFragment.setArguments(bundle);
            return reservationPerformanceReportFragment;
        }
    }
}
