/*
 * Reacts to the duty switch changing state. Turning it on colours the on button active and posts
 * an AVAILABLE state change plus an ON duty status on AppEventBus. Turning it off is never applied
 * directly. Depending on DutyPolicy, the listener either forces the switch back on and shows an
 * info dialog, or shows a confirm dialog whose OK runs TurnOffAction and whose cancel runs
 * RevertSwitchAction.
 */
package com.norrono.driver.timeline.view;

import android.content.Context;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdDriverState;

import unnamed.DriverStateChangeEvent;
import unnamed.DutyPolicy;
import unnamed.AppEventBus;
import unnamed.Environment2;
import unnamed.DutyStatusEvent;
import unnamed.ResourceIds;
import unnamed.StringRes;
import unnamed.TimelineViewIds;
import unnamed.WarningDialogEvent;

public final class DutyToggleListener implements CompoundButton.OnCheckedChangeListener {
    
    /**
     * The control whose child views this listener updates, and which TurnOffAction and
     * RevertSwitchAction also receive.
     */
    final DriverStateToggleSwitch toggleSwitch;
    
    /**
     * Used to resolve colours and carried into the dialog event.
     */
    final Context context;
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean z) {
        // The state-change event is posted before the duty status event.
        if (z) {
            ((Button) toggleSwitch.findCachedView(TimelineViewIds.onButton)).setTextColor(ContextCompat.getColor(context, ResourceIds.activeText));
            AppEventBus eventBus = AppEventBus.INSTANCE;

            eventBus.post(new DriverStateChangeEvent(MdDriverState.AVAILABLE));
            eventBus.post(new DutyStatusEvent(EventLogger.ParamValue.ON));
        } else {
            AppEventBus eventBus;

            // When DutyPolicy reports no confirmation is required, the switch is restored to
            // checked and only the info dialog is shown, so the driver stays on duty.
            if (!DutyPolicy.INSTANCE.requiresConfirmation()) {
                // Put the switch back on without re-entering this listener
                ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(null);
                ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setChecked(true);
                ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(this);
                // Runs after the listener is reattached, so later user changes are handled again.
                DriverStateToggleSwitch.showConfirmDialogFor(toggleSwitch);
            } else {
                eventBus = AppEventBus.INSTANCE;

                Environment2 userInstance = Environment2.INSTANCE;

                // While this dialog is open the switch stays unchecked. It returns to checked only
                // if cancel runs RevertSwitchAction.
                eventBus.post(new WarningDialogEvent(
                        context,
                        userInstance.getString(StringRes.goOfflineMessage),
                        userInstance.getString(StringRes.goOfflineTitle),
                        userInstance.getString(StringRes.ok),
                        new TurnOffAction(toggleSwitch, context),
                        userInstance.getString(StringRes.cancel),
                        new RevertSwitchAction(toggleSwitch, this),
                        null,
                        null,
                        false,
                        false,
                        false,
                        3456,
                        null
                ));
            }
        }
    }
    
    /**
     * Package-private because DriverStateToggleSwitch is the only caller.
     */
    DutyToggleListener(DriverStateToggleSwitch $toggleSwitch, Context $context) {
        toggleSwitch = $toggleSwitch;
        context = $context;
    }
}
