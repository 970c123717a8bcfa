/*
 * Counts down to a ride's end time and writes the remaining time as hours, minutes and seconds
 * into the view's countdown value text once per second. When it finishes, it hands control back to
 * the view. The view then switches that same text to an elapsed count that starts from the end
 * time.
 */
package com.norrono.driver.base.view.pickupdropnavinfo;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.TimeFormatter;
import unnamed.ToolbarIds;

public final class PickupCountdownTimer extends CountDownTimer {
    private final PickupDropNavInfoView view;
    private final long endTimeMillis;
    @Override
    public void onTick(long millisUntilFinished){
            TextView tv = (TextView) view.findViewCached(ToolbarIds.COUNTDOWN_VALUE);
            if(tv != null){
                tv.setText(TimeFormatter.INSTANCE.formatHms(
                        TimeFormatter.INSTANCE.splitMillisToHms(millisUntilFinished)));
            }
        }
    @Override
    public void onFinish(){
        CountDownTimer timer = PickupDropNavInfoView.getCountdownTimer(view);
        if(timer != null){
            timer.cancel();
        }
        // The view's reference is cleared before the elapsed counter restarts, so the view no
        // longer holds this finished timer.
        PickupDropNavInfoView.setCountdownTimer(view, null);
        PickupDropNavInfoView.restartElapsedTimer(view, endTimeMillis);
        }

        PickupCountdownTimer(long millisInFuture, @NonNull PickupDropNavInfoView view, long endTimeMillis){
        super(millisInFuture, 1_000L);
        this.view =  view;
            this.endTimeMillis = endTimeMillis;
        }
        }
