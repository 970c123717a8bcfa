/*
 * Builds and shows one AlertDialog per bus event, on the main thread. Both event types go through
 * show, and DialogMessage has no neutral button and never plays sound or vibration. Sound and
 * vibration start after the dialog is shown and stop in its dismiss listener. That listener covers
 * any button, and also Back and outside taps when the dialog is cancelable.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the dialogs the app asks for on the bus (WarningDialogEvent, and DialogMessage, its
 * Kotlin-side form): title, message, up to three buttons whose actions run when tapped, and
 * whether a tap outside or Back may dismiss it. The alert sound and vibration the event asks for
 * play while the dialog is open.
 */
public final class WarningDialogHandler extends EventSubscriber {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WarningDialogEvent event) {
        show(event.getContext(), event.getTitle(), event.getMessage(),
                event.getPositiveLabel(), event.getPositiveAction(),
                event.getNegativeLabel(), event.getNegativeAction(),
                event.getNeutralLabel(), event.getNeutralAction(),
                event.isCancelable(), event.isPlayAlertSound(), event.isPlayVibration());
    }

    /**
     * The neutral label and action are passed as null, so no neutral button is ever added, and
     * both alert flags are false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogMessage event) {
        show(event.getContext(), event.getTitle(), event.getMessage(),
                event.getPositiveButtonText(), event.getOnPositive(),
                event.getNegativeButtonText(), event.getOnNegative(),
                null, null, event.getCancelable(), false, false);
    }

    private void show(android.content.Context context, String title, String message,
                      String positiveLabel, Function0<Unit> positiveAction,
                      String negativeLabel, Function0<Unit> negativeAction,
                      String neutralLabel, Function0<Unit> neutralAction,
                      boolean cancelable, final boolean playAlertSound, final boolean playVibration) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        // A button exists only when its label is non-null; a button whose action is null still
        // closes the dialog.
        if (positiveLabel != null) builder.setPositiveButton(positiveLabel, (dialog, which) -> run(positiveAction));
        if (negativeLabel != null) builder.setNegativeButton(negativeLabel, (dialog, which) -> run(negativeAction));
        if (neutralLabel != null) builder.setNeutralButton(neutralLabel, (dialog, which) -> run(neutralAction));
        // Set before show so that every way the dialog closes stops what was started below; a flag
        // that was false sends no stop event.
        builder.setOnDismissListener((DialogInterface dialog) -> {
            if (playAlertSound) publish(new StopSoundEvent());
            if (playVibration) publish(new StopVibrationEvent());
        });
        builder.show();
        // Start events go out only after show returns, so the dismiss listener is already in
        // place.
        if (playAlertSound) publish(new PlayAlertSoundEvent());
        if (playVibration) publish(new StartVibrationEvent(false));
    }

    /**
     * Lets a button exist without an action.
     */
    private static void run(Function0<Unit> action) {
        if (action != null) action.invoke();
    }
}
