/*
 * Cancel action of the go-offline dialog. It puts the duty switch back to checked without firing
 * DutyToggleListener.
 */
package com.norrono.driver.timeline.view;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TimelineViewIds;

final class RevertSwitchAction extends Lambda implements Function0 {
    
    final DriverStateToggleSwitch toggleSwitch;
    
    final DutyToggleListener listener;
    
    RevertSwitchAction(DriverStateToggleSwitch $toggleSwitch, DutyToggleListener $listener) {
        super(0);

        toggleSwitch = $toggleSwitch;
        listener = $listener;
    }
    
    @Override
    public Object invoke() {
        revert();

        return Unit.INSTANCE;
    }

    /**
     * Detaching first matters because setChecked(true) would otherwise re-enter the listener and
     * post AVAILABLE events. The same listener instance is then reattached.
     */
    public final void revert() {
        ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(null);
        ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setChecked(true);
        ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(listener);
    }
}
