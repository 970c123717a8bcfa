/*
 * Shows return reasons for one reservation, lets the user pick one or type custom text, and hands
 * the choice to a ReturnPenaltyPresenter. Arguments from Factory.create carry the reservation id
 * and the pick-up time. onViewCreated builds the presenter and the list, onResume starts a
 * countdown to pick-up, and onPause cancels it. Adapter callbacks write the selection fields that
 * the confirm button later reads. Views are looked up through an id-keyed cache that onDestroyView
 * clears.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.kit.model.Reason;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ReturnReasonsFragment extends BaseFragment implements ReturnReasonsView, ScreenInfo {
    public static final Factory FACTORY = new Factory(null);
    /**
     * Created in onViewCreated. Click handlers and onDestroyView use it, so they need the view to
     * have been created first.
     */
    private ReturnPenaltyPresenter presenter;
    /**
     * Non-null only between onResume and onPause or the countdown's finish.
     */
    private CountDownTimer countDownTimer;
    private ReasonsAdapter reasonsAdapter;
    private String selectedReason;
    /**
     * Preset to the first reason by showReasons, so confirm works before any tap. selectedReason
     * stays null until a tap, and confirm then sends "".
     */
    private Integer selectedReasonId;
    /**
     * Latest text from onCustomReasonChanged. It is cleared when a reason is picked with the third
     * callback flag false.
     */
    private String customReason;
    private boolean reasonFlag;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Both callbacks are handed to the adapter, so the adapter's selections write straight into
     * this fragment's fields.
     */
    private Function3<? super Integer, ? super String, ? super Boolean, Unit> onReasonSelected;
    private Function1<? super String, Unit> onCustomReasonChanged;

    public ReturnReasonsFragment() {
        super();
        // invoke unboxes its three arguments. A null flag throws NullPointerException, and a first
        // argument that is not a Number throws ClassCastException.
        final class ReasonSelectedCallback extends Lambda implements Function3 {
            ReasonSelectedCallback() {
                super(3);
            }

            public final void select(int reasonId, String reason, boolean isOtherSelected) {
                ReturnReasonsFragment.this.selectedReasonId = reasonId;
                ReturnReasonsFragment.this.selectedReason = reason;
                ReturnReasonsFragment.this.reasonFlag = isOtherSelected;
                // Picking a reason with the flag false drops any typed custom text and posts a
                // ResetEvent on the app event bus.
                if (!isOtherSelected) {
                    ReturnReasonsFragment.this.customReason = null;
                    AppEventBus.INSTANCE.post(new ResetEvent());
                }
            }

            @Override
            public Object invoke(Object reasonId, Object reason, Object isOtherSelected) {
                select(((Number) reasonId).intValue(), (String) reason, (Boolean) isOtherSelected);
                return Unit.INSTANCE;
            }
        }
        onReasonSelected = new ReasonSelectedCallback();
        final class CustomReasonCallback extends Lambda implements Function1 {
            CustomReasonCallback() {
                super(1);
            }

            /**
             * Stores the text verbatim, including null.
             */
            public final void update(String newReason) {
                ReturnReasonsFragment.this.customReason = newReason;
            }

            @Override
            public Object invoke(Object newReason) {
                update((String) newReason);
                return Unit.INSTANCE;
            }
        }
        onCustomReasonChanged = new CustomReasonCallback();
    }

    /**
     * Does nothing if no timer is running. Clearing the field means a later onFinish or pause sees
     * null.
     */
    private final void cancelCountdown() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = null;
    }

    /**
     * A null pick-up time starts no countdown. Example: a pick-up 90,000 ms ahead gives 90 ticks
     * one second apart.
     */
    private final void startCountdown(Date pickupTime) {
        if (pickupTime != null) {
            long remainingMillis = pickupTime.getTime() - Calendar.getInstance().getTimeInMillis();
            this.countDownTimer = new PickUpCountdown(remainingMillis, this).start();
        }

    }

    @Override
    public void showReasons(List<Reason> reasons) {
        // Relies on reasonsAdapter having been set in onViewCreated.
        this.reasonsAdapter.setReasons(reasons);
        if (!reasons.isEmpty()) {
            Reason firstReason = reasons.get(0);
            this.selectedReasonId = firstReason.getReasonId();
        }

    }

    @Override
    public void onDestroyView() {
        // The presenter is unregistered before the base teardown, and the view cache is cleared
        // after it.
        this.presenter.unregister();
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cancelCountdown();
    }

    @Override
    public void onResume() {
        // Each resume recomputes the remaining time from now. A missing or non-Date argument
        // starts no countdown.
        super.onResume();
        Bundle arguments = this.getArguments();
        Date pickUpTime = null;
        Serializable serializable = null;
        if (arguments != null) {
            serializable = arguments.getSerializable("extra_pick_up_time");
        }

        if (serializable instanceof Date) {
            pickUpTime = (Date) serializable;
        }

        this.startCountdown(pickUpTime);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 32 is the value of WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, so the
                // window pans instead of resizing when the keyboard opens.
                window.setSoftInputMode(32);
            }
        }

        Bundle arguments = this.getArguments();
        String reservationId;
        // A missing argument bundle or reservation id passes "" to the presenter.
        if (arguments == null || (reservationId = arguments.getString("extra_reservation_id")) == null) {
            reservationId = "";
        }

        (this.presenter = new ReturnPenaltyPresenter(this, reservationId)).start();
        this.reasonsAdapter = new ReasonsAdapter(this.onReasonSelected, this.onCustomReasonChanged);
        ((RecyclerView) this.findViewCached(DialogViewIds.REASONS_LIST)).setLayoutManager(new LinearLayoutManager(this.getContext()));
        ((RecyclerView) this.findViewCached(DialogViewIds.REASONS_LIST)).setAdapter(this.reasonsAdapter);
        ((ImageButton) this.findViewCached(DialogViewIds.IMAGE_BUTTON)).setOnClickListener(it -> onAgreeClicked(this, it));
        ((Button) this.findViewCached(DialogViewIds.CONFIRM_BUTTON)).setOnClickListener(it -> onConfirmClicked(this, it));
        ((Button) this.findViewCached(DialogViewIds.SKIP_BUTTON)).setOnClickListener(it -> onSkipClicked(this, it));
        ((TextView) this.findViewCached(DialogViewIds.RETRY_TEXT)).setOnClickListener(it -> onRetryClicked(this, it));
    }

    /**
     * The image button records agreement; the skip button records the opposite.
     */
    private static final void onAgreeClicked(ReturnReasonsFragment this$0, View it) {
        this$0.presenter.setAgreed(true);
    }

    /**
     * Does nothing until a reason id exists. A null reason text becomes "", and the custom text
     * and flag are passed as they stand.
     */
    private static final void onConfirmClicked(ReturnReasonsFragment this$0, View it) {
        Integer selectedReasonId = this$0.selectedReasonId;
        if (selectedReasonId != null) {
            int reasonId = selectedReasonId;
            ReturnPenaltyPresenter presenter = this$0.presenter;

            String reason = this$0.selectedReason;
            if (reason == null) {
                reason = "";
            }

            presenter.submitReason(reasonId, reason, this$0.customReason, this$0.reasonFlag);
        }

    }

    private static final void onSkipClicked(ReturnReasonsFragment this$0, View it) {
        this$0.presenter.setAgreed(false);
    }

    /**
     * The retry text asks the presenter to show the penalty details again.
     */
    private static final void onRetryClicked(ReturnReasonsFragment this$0, View it) {
        this$0.presenter.showPenaltyDetails();
    }

    @Override
    public void showLoading() {
        showProgress(true, null);
    }

    @Override
    public void hideLoading() {
        hideProgress(false, null);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int layerLevel() {
        return ScreenInfo.DefaultImpls.getLayerLevel(this);
    }

    @Override
    public String getScreenName() {
        // Fixed name this screen reports through ScreenInfo.
        return "Return Reasons Screen";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the view, and the container only
        // supplies layout parameters.
        return inflater.inflate(RideConfirmLayouts.RETURN_REASONS, container, false);
    }

    // Looks the view up in the fragment's root and caches it by id.
    public View findViewCached(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        // When the fragment has no view or the id is absent, the result is null and nothing is
        // cached, so a later call retries the lookup.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    public static final void access$setCustomReason$p(ReturnReasonsFragment $this, String customReason) {
        $this.customReason = customReason;
    }

    public static final void access$setSelectedReason$p(ReturnReasonsFragment $this, String selectedReason) {
        $this.selectedReason = selectedReason;
    }

    public static final void access$setReasonFlag$p(ReturnReasonsFragment $this, boolean reasonFlag) {
        $this.reasonFlag = reasonFlag;
    }

    public static final void access$setSelectedReasonId$p(ReturnReasonsFragment $this, Integer selectedReasonId) {
        $this.selectedReasonId = selectedReasonId;
    }

    /**
     * PickUpCountdown.onFinish uses this to clear the timer reference.
     */
    public static final void access$setCountdownTimer$p(ReturnReasonsFragment $this, CountDownTimer timer) {
        $this.countDownTimer = timer;
    }

    /**
     * PickUpCountdown reads the presenter through this to show the return dialog.
     */
    public static final ReturnPenaltyPresenter access$getPresenter$p(ReturnReasonsFragment $this) {
        return $this.presenter;
    }

    public static final CountDownTimer access$getCountdownTimer$p(ReturnReasonsFragment $this) {
        return $this.countDownTimer;
    }

    public static final class Factory {
        /**
         * The keys must match those read in onViewCreated and onResume. The pick-up time is stored
         * as a Serializable Date, and a null one means no countdown.
         */
        public final ReturnReasonsFragment create(String reservationId, Date pickUpTime, float netPrice) {
            ReturnReasonsFragment fragment = new ReturnReasonsFragment();
            Bundle args = new Bundle();
            args.putString("extra_reservation_id", reservationId);
            args.putSerializable("extra_pick_up_time", pickUpTime);
            args.putFloat("extra_net_price", netPrice);
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

        /**
         * Public constructor that lets FACTORY be built while the no-argument constructor stays
         * private.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
