/*
 * Shows a ride's pickup or drop-off status: a subtitle and place name chosen by ride status, icon
 * and label taps that ask the navigator to start navigation, and a timer for started duration
 * rides. bindRide creates and starts a RideNavigator, sets the groups' visibility and fills the
 * texts. stopTimers cancels the countdown, clears the handler's pending posts and stops the
 * navigator. The countdown and the elapsed ticker share the same value text, and the countdown
 * uses the static accessors to clear itself and start the ticker. All child lookups go through
 * findViewCached.
 */
package com.norrono.driver.base.view.pickupdropnavinfo;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.norrono.driver.kit.model.MdCustomer;
import com.norrono.driver.kit.model.MdRide;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BaseView;
import unnamed.ColorRes;
import unnamed.Environment2;
import unnamed.LayoutRes;
import unnamed.RideHelper;
import unnamed.RideNavigator;
import unnamed.StringRes;
import unnamed.TimeFormatter;
import unnamed.ToolbarIds;

public final class PickupDropNavInfoView extends ConstraintLayout implements BaseView {

    /**
     * Holds the running countdown, or null before any countdown and after
     * PickupCountdownTimer.onFinish clears it.
     */
    private CountDownTimer countdownTimer;
    /**
     * Created anew by each bindRide call. Click listeners read it at click time, so taps before
     * the first bind do nothing.
     */
    private RideNavigator presenter;
    /**
     * Maps ids to views and is filled by findViewCached. Only non-null lookups are stored.
     */
    public Map<Integer, View> viewCache;
    /**
     * Carries the elapsed ticker's self-reposting runnable.
     */
    private Handler handler = new Handler();


    public PickupDropNavInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, /* defStyleAttr= */ 0);
    }

    public PickupDropNavInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must exist before the findViewCached calls below, which dereference it.
        viewCache = new LinkedHashMap<>();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children under it, so
        // findViewById on this view finds them.
        inflater.inflate(LayoutRes.PICKUP_DROP_NAV_INFO, this, /* attachToParent= */ true);



        // The icon and label lookups are not null-checked, so the layout must contain both ids or
        // construction throws.
        ImageView navIcon = findViewCached(ToolbarIds.NAV_ICON);
        navIcon.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            if (presenter != null) {
                presenter.requestNavigation();
            }
        });

        TextView navLabel = findViewCached(ToolbarIds.NAV_LABEL);
        navLabel.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            if (presenter != null) {
                presenter.requestNavigation();
            }
        });
    }

    /** Binds ride data and starts the right timer or status. */
    public void bindRide(@NonNull MdRide ride) {

        // Each bind creates a new navigator. stopTimers stops whichever one is current.
        presenter = new RideNavigator(this, ride);
        presenter.onStart();

        // Only the STARTED and DURATION branch reads this date, and it must be non-null there. It
        // is the countdown target if it lies in the future, or the elapsed start if it lies in the
        // past.
        Date startDate = ride.getRequestedEndDate();

        // Default layout: the countdown and status groups are shown, the alternate and duration
        // groups are hidden. The branches below adjust it.
        Group countdownGroup = findViewCached(ToolbarIds.COUNTDOWN_GROUP);
        if (countdownGroup != null) {
            countdownGroup.setVisibility(View.VISIBLE);
        }

        Group altGroup = findViewCached(ToolbarIds.ALT_GROUP);
        if (altGroup != null) {
            altGroup.setVisibility(View.GONE);
        }

        Group durationGroup = findViewCached(ToolbarIds.DURATION_GROUP);
        durationGroup.setVisibility(View.GONE);

        Group statusGroup = findViewCached(ToolbarIds.STATUS_GROUP);
        statusGroup.setVisibility(View.VISIBLE);

        switch (ride.getStatus()) {
            case REQUESTED:
            case RESERVED:{
                TextView subtitle = findViewCached(ToolbarIds.STATUS_TEXT);
                subtitle.setText(getContext().getString(StringRes.PICKUP_SUBTITLE));

                TextView location = findViewCached(ToolbarIds.LOCATION_TEXT);
                location.setText(ride.getOrigin().getDisplayName());
                break;
            }
            case ACCEPTED:{
                // Once the pickup is reached, the subtitle switches to the accepted-at-pickup
                // text. Until then it matches REQUESTED.
                if(RideHelper.INSTANCE.isAcceptedAndPickupReached(ride)){
                    TextView subtitle = findViewCached(ToolbarIds.STATUS_TEXT);
                    subtitle.setText(getContext().getString(StringRes.ACCEPTED_PICKUP_SUBTITLE));
                }
                else{
                    TextView subtitle = findViewCached(ToolbarIds.STATUS_TEXT);
                    subtitle.setText(getContext().getString(StringRes.PICKUP_SUBTITLE));
                }

                TextView location = findViewCached(ToolbarIds.LOCATION_TEXT);
                location.setText(ride.getOrigin().getDisplayName());

                break;
            }
            case ARRIVED:{
                TextView subtitle = findViewCached(ToolbarIds.STATUS_TEXT);
                subtitle.setText(getContext().getString(StringRes.ARRIVED_SUBTITLE));

                TextView location = findViewCached(ToolbarIds.LOCATION_TEXT);
                location.setText(ride.getOrigin().getDisplayName());

                break;
            }
            case STARTED:{
                switch (ride.getType()) {
                    case DISTANCE:
                        TextView subtitle = findViewCached(ToolbarIds.STATUS_TEXT);
                        MdCustomer customer = ride.getTravellingCustomer();
                        // A missing customer or name becomes an empty format argument, so the
                        // subtitle never shows the word null.
                        String name = customer != null ? customer.getName() : null;
                        subtitle.setText(getContext().getString(StringRes.DISTANCE_SUBTITLE, name != null ? name : ""));

                        TextView location = findViewCached(ToolbarIds.LOCATION_TEXT);
                        location.setText(ride.getDestination() != null ? ride.getDestination().getDisplayName() : null);
                        break;
                    case DURATION:
                        TextView subtitleDeuration = findViewCached(ToolbarIds.STATUS_TEXT);
                        subtitleDeuration.setText(getContext().getString(StringRes.DURATION_SUBTITLE));

                        TextView locationDuration = findViewCached(ToolbarIds.LOCATION_TEXT);
                        locationDuration.setText(ride.getOrigin().getDisplayName());

                        // Duration rides swap the countdown group for the duration group. The
                        // timers still write COUNTDOWN_LABEL and COUNTDOWN_VALUE.
                        countdownGroup = findViewCached(ToolbarIds.COUNTDOWN_GROUP);
                        if (countdownGroup != null) {
                            countdownGroup.setVisibility(View.GONE);
                        }

                        durationGroup = findViewCached(ToolbarIds.DURATION_GROUP);
                        durationGroup.setVisibility(View.VISIBLE);

                        // Example: with an end of 10:30:00 and now 10:29:00, a 60000 ms countdown
                        // runs and then hands over to the elapsed ticker from 10:30:00. With now
                        // 10:31:00, the elapsed ticker starts at once.
                        long target = startDate.getTime();
                        long now    = System.currentTimeMillis();
                        if (target > now) {
                            startCountdown(target - now, startDate.getTime());
                        } else {
                            startElapsedTimer(startDate.getTime());
                        }
                        break;

                }
                break;
            }
            case COMPLETED:
            case CANCELED:{
                // Finished rides hide the status and countdown groups. The duration group was
                // already hidden above.
                statusGroup = findViewCached(ToolbarIds.STATUS_GROUP);
                statusGroup.setVisibility(View.GONE);

                if (countdownGroup != null) {
                    countdownGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    /** Starts a countdown timer */
    private void startCountdown(long millisUntilEnd, long endTimeMillis) {

        // The label and colour are set once here. PickupCountdownTimer then updates only the value
        // text.
        TextView label = findViewCached(ToolbarIds.COUNTDOWN_LABEL);
        if (label != null) {
            label.setText(getContext().getString(StringRes.PICKUP_COUNTDOWN_LABEL));
        }
        TextView time = findViewCached(ToolbarIds.COUNTDOWN_VALUE);
        if (time != null) {
            time.setTextColor(unnamed.Environment2.INSTANCE.getColor(ColorRes.COUNTDOWN_COLOR));
        }
        // start() returns the timer itself, so the field holds the running instance that
        // stopTimers and onFinish cancel.
        countdownTimer = new PickupCountdownTimer(millisUntilEnd, this, endTimeMillis).start();
    }

    /** Starts an elapsed-time timer */
    private void startElapsedTimer(long startTimeMillis) {

        TextView label = findViewCached(ToolbarIds.COUNTDOWN_LABEL);
        if (label != null) {
            label.setText(getContext().getString(StringRes.ELAPSED_LABEL));
        }
        TextView time = findViewCached(ToolbarIds.COUNTDOWN_VALUE);
        if (time != null) {
            time.setTextColor(unnamed.Environment2.INSTANCE.getColor(ColorRes.ELAPSED_COLOR));
        }
        // The first update comes after one second, and each run reposts itself until stopTimers
        // clears the handler or the value view is not found. Elapsed time is recomputed from the
        // clock on every run, so posting delays do not add up. For example, a start 90000 ms ago
        // yields elapsed 90000.
        handler.postDelayed(new Runnable() {
            @Override public void run() {

                // stop once the time view can't be found
                TextView labelTime = findViewCached(ToolbarIds.COUNTDOWN_VALUE);
                if (labelTime == null) return;

                TextView tv = findViewCached(ToolbarIds.COUNTDOWN_VALUE);
                if (tv != null) {
                    long elapsed = System.currentTimeMillis() - startTimeMillis;
                    tv.setText(TimeFormatter.INSTANCE.formatHms(
                            TimeFormatter.INSTANCE.splitMillisToHms(elapsed)));
                }
                handler.postDelayed(this, 1_000);
            }
        }, 1_000);
    }

    /** Removes any running timers. */
    public void stopTimers() {
        // Cancelling stops further onTick and onFinish calls but leaves the field set.
        if (countdownTimer != null) countdownTimer.cancel();
        // A null token removes every pending post on this handler, which ends the ticker's chain.
        handler.removeCallbacksAndMessages(null);

        if(presenter != null){
            presenter.onStop();
        }
    }

    /**
     * These static accessors let PickupCountdownTimer reach the private timer state and restart
     * the elapsed ticker.
     */
    public static final CountDownTimer getCountdownTimer(PickupDropNavInfoView view) {
        return view.countdownTimer;
    }

    public static final Handler getTimerHandler(PickupDropNavInfoView view) {
        return view.handler;
    }

    public static final void setCountdownTimer(PickupDropNavInfoView view, CountDownTimer timer) {
        view.countdownTimer = timer;
    }

    public static final void restartElapsedTimer(PickupDropNavInfoView view, long startTimeMillis) {
        view.startElapsedTimer(startTimeMillis);
    }

    /** Looks up a child view by id, caching the result. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewCached(int id) {
        // On a cache miss the lookup falls back to findViewById. Null results are not cached, so a
        // later lookup retries. The unchecked cast means a wrong T fails with a ClassCastException
        // where the caller assigns the result.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return (T) view;
    }
}
