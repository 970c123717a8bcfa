/*
 * OK action of the go-offline dialog. It marks the driver offline by recolouring the on button and
 * posting events, and it does not touch the switch, which the listener left unchecked.
 */
package com.norrono.driver.timeline.view;

import android.content.Context;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdDriverState;

import unnamed.DriverStateChangeEvent;
import unnamed.AppEventBus;
import unnamed.DutyStatusEvent;
import unnamed.ResourceIds;
import unnamed.TimelineViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TurnOffAction extends Lambda implements Function0 {
    final DriverStateToggleSwitch toggleSwitch;
    
    final Context context;
    
    TurnOffAction(DriverStateToggleSwitch $toggleSwitch, Context $context) {
        super(0);

        toggleSwitch = $toggleSwitch;
        context = $context;
    }
    
    @Override
    public Object invoke() {
        turnOff();

        return Unit.INSTANCE;
    }

    /**
     * The events are posted in the same order as the on path: the OFFLINE state change first, then
     * the OFF duty status.
     */
    public final void turnOff() {
        ((Button) toggleSwitch.findCachedView(TimelineViewIds.onButton)).setTextColor(ContextCompat.getColor(context, ResourceIds.inactiveText));

        AppEventBus eventBus = AppEventBus.INSTANCE;

        eventBus.post(new DriverStateChangeEvent(MdDriverState.OFFLINE));
        eventBus.post(new DutyStatusEvent(EventLogger.ParamValue.OFF));
    }
}
