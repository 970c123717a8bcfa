/*
 * Shows a non-cancelable face upload instructions dialog when a ShowFaceUploadDialogEvent arrives,
 * and turns its two tap targets into app-bus events. The bullet text combines a percentage from
 * remote config with two fixed instruction strings. uploadDialog is the state shared by every
 * handler: a new event dismisses the dialog it holds before building a replacement, so only one is
 * on screen. Continue posts its events and then dismisses. Cancel dismisses and then posts its
 * events. A CarClassesResetEvent dismisses whatever dialog is held.
 */
package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrono.driver.base.view.textview.BulletTextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FaceUploadDialogPresenter extends EventSubscriber {
    /**
     * The most recently built dialog; it is never cleared after a dismiss, so later dismiss calls
     * go to that same dialog.
     */
    private AlertDialog uploadDialog;

    private final FirebaseRemoteConfig remoteConfig;

    public FaceUploadDialogPresenter(FirebaseRemoteConfig firebaseRemoteConfig) {
        super();
        Intrinsics.checkNotNullParameter(firebaseRemoteConfig, "firebaseRemoteConfig");
        this.remoteConfig = firebaseRemoteConfig;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which is needed because this builds
     * and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowFaceUploadDialogEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Inflated with a null parent, so any layout attributes on the layout's root are not
        // applied by a parent.
        View instructionsView = LayoutInflater.from(event.getContext()).inflate(LayoutIds.UPLOAD_INSTRUCTIONS, null);
        Intrinsics.checkNotNullExpressionValue(instructionsView, "from(event.context).infl\u2026pload_instructions, null)");
        // Dismissing the previous dialog first keeps a repeated event from stacking a second
        // dialog on top of the first.
        AppCompatDialog dialog = this.uploadDialog;
        if (dialog != null)
            dialog.dismiss();
        // Not cancelable, so back and outside taps do nothing; the dialog closes only through the
        // button, the image or a reset event.
        this.uploadDialog = new AlertDialog.Builder(event.getContext()).setView(instructionsView).setCancelable(false).create();
        Dialog shownDialog = this.uploadDialog;
        // The dialog is shown before its views are wired, so listeners and text are applied to an
        // already visible view.
        if (shownDialog != null)
            shownDialog.show();
        // 8 is View.GONE. The image is the close target, so hiding it leaves only the button.
        if (event.isCloseButtonHidden())
            ((ImageView) instructionsView.findViewById(ViewIds.INSTRUCTIONS_IMAGE)).setVisibility(8);

        ((Button) instructionsView.findViewById(ViewIds.INSTRUCTIONS_BUTTON)).setOnClickListener((v) -> {
            onContinueClicked(this, v);
        });

        ((ImageView) instructionsView.findViewById(ViewIds.INSTRUCTIONS_IMAGE)).setOnClickListener((v) -> {
            onCancelClicked(this, v);
        });

        ((BulletTextView) instructionsView.findViewById(ViewIds.INSTRUCTIONS_TEXT))
                .setBulletText(CollectionsKt.listOf(event.getContext()
                                .getString(StringIds.FACE_PERCENT_FORMAT, (int) this.remoteConfig.getLong("face_area_required_percentage")),
                        event.getContext().getString(StringIds.FACE_INSTRUCTION_ONE), event.getContext().getString(StringIds.FACE_INSTRUCTION_TWO))
                );
    }

    /**
     * Dismisses the dialog, then posts FaceUploadResultEvent(false); the capture is given up
     * (CaptureCancelledEvent).
     */
    private static final void onCancelClicked(FaceUploadDialogPresenter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppCompatDialog dialog = this$0.uploadDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // The three events go out in this order, so subscribers see the false result before the
        // cancellation and the screen close.
        AppEventBus.INSTANCE.post(new FaceUploadResultEvent(false));
        AppEventBus.INSTANCE.post(new CaptureCancelledEvent());
        AppEventBus.INSTANCE.post(new PhotoInfoScreenCloseEvent());
    }

    /**
     * Posts continue and take-picture first and dismisses afterwards, which is the reverse of the
     * cancel path's order.
     */
    private static final void onContinueClicked(FaceUploadDialogPresenter this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppEventBus.INSTANCE.post(new FaceUploadContinueEvent());
        AppEventBus.INSTANCE.post(new PhotoInfoTakePictureEvent());
        AppCompatDialog dialog = this$0.uploadDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Closes any open instructions dialog when car classes are reset; no event is posted, so no
     * result is reported for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CarClassesResetEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        AppCompatDialog dialog = this.uploadDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
