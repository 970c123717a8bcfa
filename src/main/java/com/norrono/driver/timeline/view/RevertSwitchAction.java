package com.norrono.driver.timeline.view;

import androidx.appcompat.widget.SwitchCompat;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.TimelineViewIds;
import unnamed.VoidValue;

/**
 * Cancel action of the go-offline dialog. It puts the switch back on without posting AVAILABLE
 * again.
 */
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

        return VoidValue.INSTANCE;
    }

    public final void revert() {
        ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(null);
        ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setChecked(true);
        ((SwitchCompat) toggleSwitch.findCachedView(TimelineViewIds.dutySwitch)).setOnCheckedChangeListener(listener);
    }
}
