/*
 * Drives ReturnReasonsFragment's countdown view through the fragment's static accessors. On expiry
 * it clears the fragment's timer reference and asks the fragment's presenter to show the return
 * dialog.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

// Counts down to the pick-up time, updating the countdown text once per second.
public final class PickUpCountdown extends CountDownTimer {
    final ReturnReasonsFragment fragment;

    @Override
    public void onFinish() {
        // The stored timer is the one start() returned for this countdown. Clearing the field
        // leaves onPause nothing to cancel.
        CountDownTimer timer = ReturnReasonsFragment.access$getCountdownTimer$p(this.fragment);
        if (timer != null) {
            timer.cancel();
        }

        ReturnReasonsFragment.access$setCountdownTimer$p(this.fragment, null);
        ReturnPenaltyPresenter presenter = ReturnReasonsFragment.access$getPresenter$p(this.fragment);
        presenter.showReturnDialog();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // findViewCached returns null once the fragment's view is gone, so ticks after that are
        // skipped.
        TextView countdownText = (TextView) this.fragment.findViewCached(DialogViewIds.COUNTDOWN_TEXT);
        if (countdownText != null) {
            TimeFormatter formatter = TimeFormatter.INSTANCE;
            countdownText.setText(formatter.formatHms(formatter.splitMillisToHms(millisUntilFinished)));
        }

    }

    PickUpCountdown(long millisInFuture, ReturnReasonsFragment fragment) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }
}
