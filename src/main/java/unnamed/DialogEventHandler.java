package unnamed;

import android.app.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the dialogs the app asks for on the bus (WarningDialogEvent, DialogMessage) on the
 * context they carry. Each button runs its action, then the dialog closes.
 */
public final class DialogEventHandler extends EventSubscriber {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(WarningDialogEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AlertDialog.Builder builder = new AlertDialog.Builder(event.getContext())
                .setTitle(event.getTitle())
                .setMessage(event.getMessage())
                .setCancelable(event.isCancelable());
        if (event.getPositiveLabel() != null) {
            builder.setPositiveButton(event.getPositiveLabel(), (dialog, which) -> run(event.getPositiveAction()));
        }
        if (event.getNegativeLabel() != null) {
            builder.setNegativeButton(event.getNegativeLabel(), (dialog, which) -> run(event.getNegativeAction()));
        }
        if (event.getNeutralLabel() != null) {
            builder.setNeutralButton(event.getNeutralLabel(), (dialog, which) -> run(event.getNeutralAction()));
        }
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DialogMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AlertDialog.Builder builder = new AlertDialog.Builder(event.getContext())
                .setTitle(event.getTitle())
                .setMessage(event.getMessage())
                .setCancelable(event.getCancelable())
                .setPositiveButton(event.getPositiveButtonText(), (dialog, which) -> run(event.getOnPositive()));
        if (event.getNegativeButtonText() != null) {
            builder.setNegativeButton(event.getNegativeButtonText(), (dialog, which) -> run(event.getOnNegative()));
        }
        builder.show();
    }

    private static void run(Function0<?> action) {
        if (action != null) {
            action.invoke();
        }
    }
}
