/*
 * Shows a single-choice dialog for switching the app environment, driven by bus events. A sticky
 * EnvironmentChangedEvent stores the current environment, which later preselects its row. An
 * EnvironmentSwitchEvent opens the dialog on the context it carries. Tapping a row posts an
 * EnvironmentSelectedEvent for the environment whose ordinal equals the row index, then closes the
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.norrono.driver.kit.model.MdAppEnvironment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;

public final class EnvironmentSwitchDialog extends EventSubscriber {
    private final String[] environmentNames = MdAppEnvironment.Companion.names();

    /**
     * Null until the first EnvironmentChangedEvent arrives; while it is null no row matches, so
     * the fallback index is used.
     */
    private MdAppEnvironment environment;

    private AlertDialog dialog;

    /**
     * Index of the current environment in the list of names, or 2 when none matches.
     */
    private final int selectedEnvironmentIndex() {
        String[] names = environmentNames;
        int length = names.length;
        for (int i = 0; i < length; i++) {
            MdAppEnvironment current = this.environment;
            // Case is ignored when matching the constant's name against each listed name.
            if (StringsKt.equals(names[i], current != null ? current.name() : null, true)) {
                return i;
            }
        }
        return 2;
    }

    private final void showEnvironmentDialog(Context context) {
        // Any dialog still on screen is dismissed first, so repeated switch events do not stack
        // dialogs.
        AppCompatDialog current = this.dialog;
        if (current != null) {
            current.dismiss();
        }
        EnvironmentSwitchDialog environmentSwitchDialog = this;
        AlertDialog create = new AlertDialog.Builder(context).setTitle("Switch environment").setSingleChoiceItems((CharSequence[]) this.environmentNames, selectedEnvironmentIndex(), (dialogInterface, which) -> {
            onEnvironmentSelected(environmentSwitchDialog, dialogInterface, which);
        }).create();
        this.dialog = create;
        if (create != null) {
            create.show();
        }
    }

    private static final void onEnvironmentSelected(EnvironmentSwitchDialog environmentSwitchDialog, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(environmentSwitchDialog, "this$0");
        AppEventBus.INSTANCE.post(new EnvironmentSelectedEvent(MdAppEnvironment.Companion.getByOrdinal(which)));
        AppCompatDialog current = environmentSwitchDialog.dialog;
        if (current != null) {
            current.dismiss();
        }
    }

    /**
     * Being sticky, this also receives the last such event posted before subscription, so the
     * current environment is known even if it was set earlier.
     */
    @Subscribe(sticky = true)
    public final void onEvent(EnvironmentChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.environment = event.getEnvironment();
    }

    @Subscribe
    public final void onEvent(EnvironmentSwitchEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        showEnvironmentDialog(event.getContext());
    }
}
